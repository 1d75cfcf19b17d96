/*
 * Hands out a fresh Translator, which trims and lowercases text, on each call.
 */
package indi.shinado.piping.pipes.search.translator;

import android.content.Context;

public class TranslatorFactory {

    public static Translator getTranslator(Context context) {
        return new Translator();
    }
}
