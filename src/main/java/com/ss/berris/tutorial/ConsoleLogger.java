/*
 * Tags tutorial log lines with one fixed tag. Dialogs also prefix their names with it, for example
 * "TTRL2_CT" for the color picker.
 */
package com.ss.berris.tutorial;

import android.content.Context;

import com.ss.aris.open.util.Logger;

public final class ConsoleLogger {
    private static final String tag = "TTRL2";
    public static final ConsoleLogger INSTANCE = new ConsoleLogger();

    private ConsoleLogger() {
    }

    public final String getTag() {
        return tag;
    }

    public static void log(Context context, String msg) {
        Logger.writeLog(context, tag, msg);
    }
}
