package billing;

import android.content.Context;

/**
 * Stand-in for the store's billing service. Nothing can be paid for here: a purchase flow answers
 * with what the store holds for this device, which is "not purchased" unless a test recorded a
 * purchase with {@link #recordPurchase(Context)}.
 */
public final class BillingService {

    public interface PurchaseListener {
        void onPurchaseResult(boolean purchased);
    }

    private BillingService() {
    }

    public static void launchPurchaseFlow(Context context, String sku, PurchaseListener listener) {
        listener.onPurchaseResult(prefs(context).getBoolean("purchased", false));
    }

    /** Test-only: records a purchase, as the store would after a payment. */
    public static void recordPurchase(Context context) {
        prefs(context).edit().putBoolean("purchased", true).apply();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }
}
