package com.ss.common.ads;

/**
 * Stand-in for the ad network SDK (rewarded and interstitial ads). A load succeeds at once; showing
 * opens the ad, plays it to the end, grants a rewarded ad's reward and closes it. A test may make
 * loads fail with {@link #setFailLoads(boolean)}.
 */
public final class AdNetwork {
    /** The network's "no fill" error code. */
    public static final int ERROR_NO_FILL = 3;

    interface Events {
        default void onLoaded() { }

        default void onFailedToLoad(int errorCode) { }

        default void onOpened() { }

        default void onRewarded(int amount) { }

        default void onClosed() { }
    }

    private static boolean failLoads;

    private AdNetwork() {
    }

    /** Test hook: while true, every load fails with {@link #ERROR_NO_FILL}. */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    static void load(String unitId, Events events) {
        if (failLoads) {
            events.onFailedToLoad(ERROR_NO_FILL);
        } else {
            events.onLoaded();
        }
    }

    static void show(boolean rewarded, Events events) {
        events.onOpened();
        if (rewarded) {
            events.onRewarded(1);
        }
        events.onClosed();
    }
}
