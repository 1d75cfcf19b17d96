package com.ss.arison.events;

import com.ss.aris.open.console.functionality.ITextureAris;

/** Previews a new colour for one coloured part of the console. */
public class ColorChangedEvent {
    public final ITextureAris.ColorType type;
    public final int color;

    public ColorChangedEvent(ITextureAris.ColorType type, int color) {
        this.type = type;
        this.color = color;
    }
}
