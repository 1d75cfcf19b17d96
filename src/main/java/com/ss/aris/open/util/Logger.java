package com.ss.aris.open.util;

import android.content.Context;
import android.util.Log;

/** The app's one logger: debug lines, and log lines written on behalf of a screen. */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void writeLog(Context context, String tag, String msg) {
        Log.i(tag, msg);
    }
}
