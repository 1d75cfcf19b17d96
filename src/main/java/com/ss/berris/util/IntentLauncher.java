package com.ss.berris.util;

import android.app.Activity;
import android.content.Intent;

/** Starts the intents the app builds (shares, links). */
public final class IntentLauncher {
    private IntentLauncher() {
    }

    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
