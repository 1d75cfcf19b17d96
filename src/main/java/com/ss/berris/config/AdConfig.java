/*
 * A singleton that holds the two ad slot numbers and builds each slot's unit id from the app's
 * package name.
 */
package com.ss.berris.config;

import android.content.Context;

/** The app's ad slots and the ad unit of each. */
public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    private static final int SLOT_REWARDED = 1;
    private static final int SLOT_INTERSTITIAL = 2;

    private AdConfig() {
    }

    public int getRewardedSlot() {
        return SLOT_REWARDED;
    }

    public int getInterstitialSlot() {
        return SLOT_INTERSTITIAL;
    }

    public String getUnitId(Context context, int slot) {
        // Any slot other than the rewarded one, unknown numbers included, gets the interstitial
        // suffix. For example, package p with slot 1 gives "p.rewarded", and slot 7 gives
        // "p.interstitial".
        return context.getPackageName() + (slot == SLOT_REWARDED ? ".rewarded" : ".interstitial");
    }
}
