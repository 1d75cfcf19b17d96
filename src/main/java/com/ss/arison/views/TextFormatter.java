package com.ss.arison.views;

import android.text.Html;

/** Turns the light HTML markup of the app's strings into styled text. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static CharSequence format(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
