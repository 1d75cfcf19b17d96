package com.ss.berris.tutorial;

import com.ss.views.CodingTextView;

/**
 * Empty callback: pressing the colour picker's Apply label runs nothing here.
 */
final class ColorApplyNoop implements CodingTextView.ButtonCallback {
    public static final ColorApplyNoop INSTANCE = new ColorApplyNoop();

    ColorApplyNoop() {
    }

    @Override
    public final void onClick() {
    }
}
