package com.ss.arison.events;

/** Previews a terminal typeface (an asset file name). */
public class FontChangedEvent {
    public final String fontFile;

    public FontChangedEvent(String fontFile) {
        this.fontFile = fontFile;
    }
}
