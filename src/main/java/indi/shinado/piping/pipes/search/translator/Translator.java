package indi.shinado.piping.pipes.search.translator;

import java.util.Locale;

/** Turns names and typed text into the form they are matched in. */
public class Translator {

    public String translate(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }
}
