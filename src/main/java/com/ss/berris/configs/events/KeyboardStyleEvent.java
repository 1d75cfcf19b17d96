package com.ss.berris.configs.events;

/** Previews a keyboard style. */
public class KeyboardStyleEvent {
    public final int style;

    public KeyboardStyleEvent(int style) {
        this.style = style;
    }
}
