package com.ss.arison.events;

/** Previews a console text size. */
public class TextSizeChangedEvent {
    public final int size;

    public TextSizeChangedEvent(int size) {
        this.size = size;
    }
}
