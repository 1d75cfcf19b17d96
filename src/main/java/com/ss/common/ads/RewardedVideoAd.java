/*
 * Wraps one AdNetwork video slot. load resets the loaded flag, and the network's load report sets
 * it. show plays only in the loaded state and clears the flag first, so one load gives at most one
 * showing. Each show event becomes a pair of listener calls, except closing.
 */
package com.ss.common.ads;

import android.app.Activity;

/** A rewarded video: load it, then show it once it has loaded. */
public class RewardedVideoAd {
    private RewardedVideoListener listener;
    private boolean loaded;

    public void load(Activity activity, String unitId, RewardedVideoListener l) {
        listener = l;
        loaded = false;
        AdNetwork.load(unitId, new AdNetwork.Events() {
            public void onLoaded() {
                loaded = true;
                l.onRewardedVideoAdLoaded();
            }

            public void onFailedToLoad(int errorCode) {
                l.onRewardedVideoAdFailedToLoad(errorCode);
            }
        });
    }

    /** Plays the loaded video; does nothing if none has loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // This copy keeps the showing's events on this listener, even if a later load replaces the
        // field.
        RewardedVideoListener l = listener;
        AdNetwork.show(true, new AdNetwork.Events() {
            public void onOpened() {
                l.onRewardedVideoAdOpened();
                l.onRewardedVideoStarted();
            }

            public void onRewarded(int amount) {
                l.onRewardedVideoCompleted();
                l.onRewarded(amount);
            }

            public void onClosed() {
                l.onRewardedVideoAdClosed();
            }
        });
    }
}
