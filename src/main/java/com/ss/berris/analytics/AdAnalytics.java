/*
 * Forwards each ad request step to Analytics under the event name "ad_" plus the slot number, so
 * slot 2 logs "ad_2 requested". A failed load also carries the message, and Analytics drops it
 * when it is null.
 */
package com.ss.berris.analytics;

import android.app.Activity;

/** Logs the life of an ad request per slot. */
public class AdAnalytics {
    private final Activity activity;

    public AdAnalytics(Activity activity) {
        this.activity = activity;
    }

    public void onAdRequested(int slot) {
        Analytics.logEvent(activity, "ad_" + slot, "requested");
    }

    public void onAdLoadFailed(int slot, String message) {
        Analytics.logEvent(activity, "ad_" + slot, "failed", message);
    }

    public void onAdLoaded(int slot) {
        Analytics.logEvent(activity, "ad_" + slot, "loaded");
    }
}
