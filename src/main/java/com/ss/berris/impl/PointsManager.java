package com.ss.berris.impl;

import android.content.Context;

/** The points earned by watching ads, and the free premium they lead to (file "prefs"). */
public class PointsManager extends PrefsStore {

    public PointsManager(Context context) {
        super(context);
    }

    /** Adds value and returns the new total. */
    public int addPoints(int value) {
        int points = getPoints() + value;
        prefs.edit().putInt("points", points).apply();
        return points;
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean("free_premium", premium).apply();
    }

    /** What the file holds under key, or null. */
    public Object getValue(String key) {
        return prefs.getAll().get(key);
    }
}
