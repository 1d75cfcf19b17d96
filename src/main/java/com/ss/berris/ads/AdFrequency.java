package com.ss.berris.ads;

import android.content.Context;
import android.content.SharedPreferences;

/** Caps how often a slot's ad may be shown: at most once a minute. */
public final class AdFrequency {
    private static final long MIN_INTERVAL_MS = 60_000L;

    private AdFrequency() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** True, and counted as a use of the slot, if its last use is a minute ago or more. */
        public static boolean canShow(Context context, int slot) {
            SharedPreferences prefs = context.getSharedPreferences("ad_frequency", Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            if (now - prefs.getLong("slot_" + slot, 0L) < MIN_INTERVAL_MS) {
                return false;
            }
            prefs.edit().putLong("slot_" + slot, now).apply();
            return true;
        }
    }
}
