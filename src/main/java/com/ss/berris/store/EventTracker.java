/*
 * Singleton that forwards store events to Analytics, naming each event by prefix plus origin, e.g.
 * "TH5_" plus "keyboard" gives TH5_keyboard; logClick sends its value under the "click" parameter.
 */
package com.ss.berris.store;

import android.content.Context;

import com.ss.berris.analytics.Analytics;

public final class EventTracker {
   public static final EventTracker INSTANCE = new EventTracker();

   private EventTracker() {
   }

   public final void logTh5(Context context, String from, String msg) {
      Analytics.logEvent(context, "TH5_" + from, msg);
   }

   public final void logClick(Context context, String from, String value) {
      Analytics.logEventWithParam(context, "TH5_" + from, "click", value);
   }

   public final void logPro(Context context, String from, String msg) {
      Analytics.logEvent(context, "pro_" + from, msg);
   }
}
