package com.ss.berris.impl;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own values in the SharedPreferences file "prefs". */
public class PrefsStore {
    protected final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** Keeps a redeemed premium code. */
    public void savePremiumCode(String code) {
        prefs.edit().putString("premium_code", code).apply();
    }

    /** The wallpaper kept for a package (a colour number or an image url), or null. */
    public String getWallpaper(String pkg) {
        return prefs.getString("wallpaper_" + pkg, null);
    }

    public boolean hasBonus() {
        return prefs.getBoolean("bonus", false);
    }

    public boolean hasExtraBonus() {
        return prefs.getBoolean("extra_bonus", false);
    }

    public int getPoints() {
        return prefs.getInt("points", 0);
    }
}
