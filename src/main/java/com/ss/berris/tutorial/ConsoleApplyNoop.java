/*
 * A ButtonCallback whose onClick does nothing, shared through one INSTANCE, so pressing its label
 * runs no action.
 */
package com.ss.berris.tutorial;

import com.ss.views.CodingTextView;

final class ConsoleApplyNoop implements CodingTextView.ButtonCallback {
    public static final ConsoleApplyNoop INSTANCE = new ConsoleApplyNoop();

    ConsoleApplyNoop() {
    }

    @Override
    public final void onClick() {
    }
}
