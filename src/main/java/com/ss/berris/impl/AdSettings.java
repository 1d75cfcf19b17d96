package com.ss.berris.impl;

/** Whether the app plays ads at all. */
public final class AdSettings {
    private AdSettings() {
    }

    /** Ads are skipped in an ad-free edition; rewards are then granted without one. */
    public static boolean shouldSkipAds() {
        return Features.isAdFree();
    }
}
