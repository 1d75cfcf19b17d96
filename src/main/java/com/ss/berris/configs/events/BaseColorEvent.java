package com.ss.berris.configs.events;

/** Previews a new base (keyboard button) colour. */
public class BaseColorEvent {
    public final int color;

    public BaseColorEvent(int color) {
        this.color = color;
    }
}
