package com.ss.common.ads;

/** Hands out the app's interstitial ads. */
public final class AdFactory {
    public static final AdFactory INSTANCE = new AdFactory();

    private AdFactory() {
    }

    public Ad getInterstitial() {
        return new Ad();
    }
}
