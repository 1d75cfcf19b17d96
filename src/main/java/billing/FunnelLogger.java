package billing;

import android.app.Activity;

import com.ss.berris.analytics.Analytics;

/** Logs the steps of the purchase funnel as analytics events. */
public final class FunnelLogger {
    public static final FunnelLogger INSTANCE = new FunnelLogger();

    private FunnelLogger() {
    }

    public void log(Activity activity, String event) {
        Analytics.logEvent(activity, event);
    }
}
