/*
 * Shared no-op button callback that IdeStylePage passes with the apply label for premium users.
 */
package com.ss.berris.tutorial;

import com.ss.views.CodingTextView;

final class IdeApplyNoop implements CodingTextView.ButtonCallback {
    public static final IdeApplyNoop INSTANCE = new IdeApplyNoop();

    IdeApplyNoop() {
    }

    @Override
    public final void onClick() {
    }
}
