/*
 * Supplies fixed default values: a typeface file name, a terminal config name and one colour.
 */
package com.ss.aris;

/** The launcher's default look: typeface, terminal config and colours. */
public class DefaultSettings {
    private static final String DEFAULT_TYPEFACE = "Consolas.ttf";
    private static final String DEFAULT_TERMINAL_CONFIG = "default";
    /**
     * getColor() and getBaseColor() both return this same value.
     */
    private static final int DEFAULT_COLOR = 0xFF00E676;

    public String getTypefaceName() {
        return DEFAULT_TYPEFACE;
    }

    public String getTerminalConfig() {
        return DEFAULT_TERMINAL_CONFIG;
    }

    public int getColor() {
        return DEFAULT_COLOR;
    }

    public int getBaseColor() {
        return DEFAULT_COLOR;
    }
}
