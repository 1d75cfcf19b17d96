package com.ss.arison.events;

/** Previews a console style. */
public class ConsoleStyleEvent {
    public final int style;

    public ConsoleStyleEvent(int style) {
        this.style = style;
    }
}
