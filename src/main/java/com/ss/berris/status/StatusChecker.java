package com.ss.berris.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The one premium check: 1 after a redeemed code, free premium from points or a purchase; else 0. */
public class StatusChecker {
    private final SharedPreferences prefs;

    public StatusChecker(Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public int getStatus() {
        boolean premium = !TextUtils.isEmpty(prefs.getString("premium_code", null))
                || prefs.getBoolean("free_premium", false)
                || prefs.getBoolean("purchased", false);
        return premium ? 1 : 0;
    }
}
