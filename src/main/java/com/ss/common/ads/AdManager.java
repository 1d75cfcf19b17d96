package com.ss.common.ads;

/** Hands out the app's rewarded videos. */
public final class AdManager {
    public static final AdManager instance = new AdManager();

    private AdManager() {
    }

    public RewardedVideoAd getRewardedAd() {
        return new RewardedVideoAd();
    }
}
