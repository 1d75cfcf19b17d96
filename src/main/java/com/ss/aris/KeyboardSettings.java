package com.ss.aris;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The keyboard's default style and the config key of its button colour. */
public class KeyboardSettings {
    private static final int DEFAULT_STYLE = 0;

    private final int style;

    public KeyboardSettings() {
        this(0, 0, 0, 0, 0, false, 63, null);
    }

    /**
     * Kotlin default-argument constructor: bit i of the mask selects the default of parameter i.
     * Parameters 1 to 5 are read by no caller and are not kept.
     */
    public KeyboardSettings(int style, int p1, int p2, int p3, int p4, boolean p5,
                            int mask, DefaultConstructorMarker marker) {
        this.style = (mask & 1) != 0 ? DEFAULT_STYLE : style;
    }

    public int getStyle() {
        return style;
    }

    /** The InternalConfigs key that holds the keyboard button colour. */
    public String getButtonColorKey() {
        return "keyboardButtonColor";
    }
}
