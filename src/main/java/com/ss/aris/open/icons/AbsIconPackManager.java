package com.ss.aris.open.icons;

import android.graphics.drawable.Drawable;

/** Gives pipes their icons from an icon pack. */
public abstract class AbsIconPackManager {

    private boolean applyThemeColor;

    public boolean getApplyThemeColor() {
        return applyThemeColor;
    }

    /** Whether the icons are tinted with the console's theme colour. */
    public void setApplyThemeColor(boolean applyThemeColor) {
        this.applyThemeColor = applyThemeColor;
    }

    public abstract void load();

    /** The icon for an executable ("package,activity"), or null if the pack has none. */
    public abstract Drawable getIcon(String executable);
}
