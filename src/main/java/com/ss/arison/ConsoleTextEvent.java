package com.ss.arison;

/** Previews the console's initial text of an IDE style. */
public class ConsoleTextEvent {
    public final int position;
    public final String text;

    public ConsoleTextEvent(int position, String text) {
        this.position = position;
        this.text = text;
    }
}
