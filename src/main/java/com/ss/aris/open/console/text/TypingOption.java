package com.ss.aris.open.console.text;

/** How text is typed out: the delay per character in milliseconds. */
public class TypingOption {
    private final int speed;

    public TypingOption(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }
}
