package com.ss.berris.configs.events;

/** Previews a new theme colour. */
public class ThemeColorEvent {
    public final int color;

    public ThemeColorEvent(int color) {
        this.color = color;
    }
}
