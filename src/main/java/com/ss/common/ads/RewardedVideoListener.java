package com.ss.common.ads;

/** Events of one rewarded video, in the order the network sends them. */
public interface RewardedVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();

    void onRewarded(int amount);

    void onRewardedVideoAdClosed();
}
