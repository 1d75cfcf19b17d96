package com.ss.aris.open.pipes;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts the pipes run (SharedPreferences file "statistics"); each run is one point of experience. */
public class ExecutionStatistics {

    private final SharedPreferences prefs;

    private ExecutionStatistics(Context context) {
        prefs = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
    }

    public static ExecutionStatistics getInstance(Context context) {
        return new ExecutionStatistics(context);
    }

    public void record() {
        prefs.edit().putInt("total", exp() + 1).apply();
    }

    public int exp() {
        return prefs.getInt("total", 0);
    }
}
