package com.ss.berris.tutorial;

import com.ss.views.CodingTextView;

/**
 * Empty callback: pressing the free Apply label runs nothing here.
 */
final class ConsoleSelectNoop implements CodingTextView.ButtonCallback {
    public static final ConsoleSelectNoop INSTANCE = new ConsoleSelectNoop();

    ConsoleSelectNoop() {
    }

    @Override
    public final void onClick() {
    }
}
