package com.ss.berris.tutorial;

import com.ss.views.CodingTextView;

/**
 * Empty callback for the watch-ad label; it triggers nothing itself.
 */
final class IdeWatchAdNoop implements CodingTextView.ButtonCallback {
    public static final IdeWatchAdNoop INSTANCE = new IdeWatchAdNoop();

    IdeWatchAdNoop() {
    }

    @Override
    public final void onClick() {
    }
}
