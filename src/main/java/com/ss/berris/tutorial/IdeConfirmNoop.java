/*
 * Shared no-op button callback that IdeStylePage passes with the apply label when position 0 is
 * selected.
 */
package com.ss.berris.tutorial;

import com.ss.views.CodingTextView;

final class IdeConfirmNoop implements CodingTextView.ButtonCallback {
    public static final IdeConfirmNoop INSTANCE = new IdeConfirmNoop();

    IdeConfirmNoop() {
    }

    @Override
    public final void onClick() {
    }
}
