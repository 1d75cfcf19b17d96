/*
 * An immutable holder of four colour ints, set once in the constructor and read back through
 * getters. It computes nothing.
 */
package com.ss.berris.configs;

/** One colour per coloured part: pipes, base text, theme and keyboard. */
public class ColorSet {
    private final int pipeColor;
    private final int baseColor;
    private final int themeColor;
    private final int keyboardColor;

    /**
     * The argument order is pipe, base, theme, then keyboard. All four are plain ints, so swapping
     * two of them still compiles.
     */
    public ColorSet(int pipeColor, int baseColor, int themeColor, int keyboardColor) {
        this.pipeColor = pipeColor;
        this.baseColor = baseColor;
        this.themeColor = themeColor;
        this.keyboardColor = keyboardColor;
    }

    public int getPipeColor() {
        return pipeColor;
    }

    public int getBaseColor() {
        return baseColor;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getKeyboardColor() {
        return keyboardColor;
    }
}
