package com.ss.arison.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** Which plugin sits in each slot of the console, kept in the "plugin_slots" preferences. */
public class PluginSlotManager {
    private final SharedPreferences prefs;

    public PluginSlotManager(Activity activity) {
        prefs = activity.getSharedPreferences("plugin_slots", Context.MODE_PRIVATE);
    }

    /** The plugin id in the slot, or -1 when none is set. */
    public int getPluginId(int slot) {
        return prefs.getInt("slot" + slot, -1);
    }

    public void setPlugin(int slot, int pluginId) {
        prefs.edit().putInt("slot" + slot, pluginId).apply();
    }
}
