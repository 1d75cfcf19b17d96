package com.ss.berris.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the analytics service: writes each event to the log (tag "Analytics"), the event
 * name, then every non-null argument.
 */
public class Analytics {

    public static void logEvent(Context context, String event) {
        write(event);
    }

    public static void logEvent(Context context, String event, String value) {
        write(event, value);
    }

    public static void logEvent(Context context, String event, String p1, String p2) {
        write(event, p1, p2);
    }

    public static void logEventWithParam(Context context, String event, String param, String value) {
        write(event, param, value);
    }

    private static void write(String event, String... args) {
        StringBuilder sb = new StringBuilder(event);
        for (String arg : args) {
            if (arg != null) sb.append(' ').append(arg);
        }
        Log.i("Analytics", sb.toString());
    }
}
