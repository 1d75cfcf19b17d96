/*
 * Launches the store purchase for a SKU and turns its yes-or-no answer into an analytics event and
 * an optional PurchaseResult. The answer arrives through BillingService's lambda.
 */
package billing;

import android.app.Activity;

import com.ss.berris.IPurchase.PurchaseResult;
import com.ss.berris.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Starts the store's purchase flow for premium. */
public final class BillingManager {
    public static final String premiumSku = "premium";

    private BillingManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static String getPremiumLabel() {
            return "Premium";
        }

        /**
         * Buys sku; callback (may be null) gets PURCHASED_SINGLE when bought, null when not.
         */
        public static void showPremium(String sku, Activity activity, String from,
                                       Function1<? super PurchaseResult, Unit> callback) {
            BillingService.launchPurchaseFlow(activity, sku, purchased -> {
                // The event name includes the caller's label; for example, from "theme" logs
                // "billing_theme" with "purchased" or "not_purchased".
                Analytics.logEvent(activity, "billing_" + from, purchased ? "purchased" : "not_purchased");
                if (callback != null) {
                    // A purchase that does not complete gives null, not a separate failure value.
                    callback.invoke(purchased ? PurchaseResult.PURCHASED_SINGLE : null);
                }
            });
        }
    }
}
