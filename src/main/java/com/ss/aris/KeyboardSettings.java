package com.ss.aris;

/** The keyboard's default style and the config key of its button colour. */
public class KeyboardSettings {
    private static final int DEFAULT_STYLE = 0;

    public int getStyle() {
        return DEFAULT_STYLE;
    }

    /** The InternalConfigs key that holds the keyboard button colour. */
    public String getButtonColorKey() {
        return "keyboardButtonColor";
    }
}
