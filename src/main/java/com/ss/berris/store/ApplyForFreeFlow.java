package com.ss.berris.store;

import android.app.Activity;
import android.widget.Toast;

import com.ss.a2is.green.R;
import com.ss.berris.analytics.Analytics;
import com.ss.berris.config.AdConfig;
import com.ss.common.ads.AdManager;
import com.ss.common.ads.RewardedVideoAd;
import com.ss.common.ads.RewardedVideoListener;

import indi.shinado.piping.bridge.IConfigBridge.Status;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies a theme for free after one rewarded video, with no dialog: reports APPLIED once the reward
 * is earned and the video closes; FAILED if none loads; WATCHED if it closes without the reward.
 */
public class ApplyForFreeFlow {
    private final Activity activity;
    private final String from;

    public ApplyForFreeFlow(Activity activity, String from, String preview) {
        this.activity = activity;
        this.from = from;
    }

    /** showLoading: tell the user that the video is loading. then gets exactly one status. */
    public void start(boolean showLoading, Function1<? super Status, Unit> then) {
        RewardedVideoAd ad = AdManager.instance.getRewardedAd();
        if (showLoading) {
            Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT).show();
        }
        String unit = AdConfig.instance.getUnitId(activity, AdConfig.instance.getRewardedSlot());
        ad.load(activity, unit, new RewardedVideoListener() {
            private boolean rewarded;

            public void onRewardedVideoAdLoaded() {
                ad.show();
            }

            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                report(then, Status.FAILED);
            }

            public void onRewardedVideoAdOpened() { }

            public void onRewardedVideoStarted() { }

            public void onRewardedVideoCompleted() { }

            public void onRewarded(int amount) {
                rewarded = true;
            }

            public void onRewardedVideoAdClosed() {
                report(then, rewarded ? Status.APPLIED : Status.WATCHED);
            }
        });
    }

    private void report(Function1<? super Status, Unit> then, Status status) {
        Analytics.logEvent(activity, "apply4free_" + from, status.name());
        then.invoke(status);
    }
}
