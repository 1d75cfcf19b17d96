package com.ss.aris;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The launcher's default look: typeface, terminal config and colours. */
public class DefaultSettings {
    private static final String DEFAULT_TYPEFACE = "Consolas.ttf";
    private static final String DEFAULT_TERMINAL_CONFIG = "default";
    private static final int DEFAULT_COLOR = 0xFF00E676;

    private final String typefaceName;
    private final String terminalConfig;
    private final int color;
    private final int baseColor;

    public DefaultSettings() {
        this(null, null, 0, 0, 0, 0, 0, null, null, null, 1023, null);
    }

    /**
     * Kotlin default-argument constructor: bit i of the mask selects the default of parameter i.
     * Parameters 4 to 9 are read by no caller and are not kept.
     */
    public DefaultSettings(String typefaceName, String terminalConfig, int color, int baseColor,
                           int p4, int p5, int p6, Object p7, Object p8, Object p9,
                           int mask, DefaultConstructorMarker marker) {
        this.typefaceName = (mask & 1) != 0 ? DEFAULT_TYPEFACE : typefaceName;
        this.terminalConfig = (mask & 2) != 0 ? DEFAULT_TERMINAL_CONFIG : terminalConfig;
        this.color = (mask & 4) != 0 ? DEFAULT_COLOR : color;
        this.baseColor = (mask & 8) != 0 ? DEFAULT_COLOR : baseColor;
    }

    public String getTypefaceName() {
        return typefaceName;
    }

    public String getTerminalConfig() {
        return terminalConfig;
    }

    public int getColor() {
        return color;
    }

    public int getBaseColor() {
        return baseColor;
    }
}
