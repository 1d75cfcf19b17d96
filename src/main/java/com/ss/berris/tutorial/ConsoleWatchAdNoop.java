package com.ss.berris.tutorial;

import com.ss.views.CodingTextView;

/**
 * Empty callback: pressing the watch-ad label runs nothing here.
 */
final class ConsoleWatchAdNoop implements CodingTextView.ButtonCallback {
    public static final ConsoleWatchAdNoop INSTANCE = new ConsoleWatchAdNoop();

    ConsoleWatchAdNoop() {
    }

    @Override
    public final void onClick() {
    }
}
