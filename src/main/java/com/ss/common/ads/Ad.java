package com.ss.common.ads;

import android.app.Activity;

/** An interstitial ad: set it up with its unit, load it, then show it once. */
public class Ad {
    /** What {@link #show} returns when the ad went on screen. */
    static final int SHOWN = 1;
    static final int NOT_LOADED = 0;

    private String unitId;
    private boolean loaded;

    public void setup(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void load(LoadListener listener) {
        AdNetwork.load(unitId, new AdNetwork.Events() {
            public void onLoaded() {
                loaded = true;
                listener.onLoaded(Ad.this);
            }

            public void onFailedToLoad(int errorCode) {
                listener.onError("Error: " + errorCode);
            }
        });
    }

    /** Shows the loaded ad and returns {@link Companion#getShownResult()}, or another value if none has loaded. */
    public Integer show(ShowListener listener) {
        if (!loaded) {
            return NOT_LOADED;
        }
        loaded = false;
        AdNetwork.show(false, new AdNetwork.Events() {
            public void onOpened() {
                listener.onShown(Ad.this);
            }

            public void onClosed() {
                listener.onClosed();
            }
        });
        return SHOWN;
    }

    public static final class Companion {
        private Companion() {
        }

        public static int getShownResult() {
            return SHOWN;
        }
    }

    public interface ShowListener {
        void onShown(Ad ad);

        void onClosed();

        void onClicked(Ad ad);
    }

    public interface LoadListener {
        void onError(String message);

        void onLoaded(Ad ad);
    }
}
