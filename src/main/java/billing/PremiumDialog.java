/*
 * Builds an AlertDialog offering premium, optionally with a preview image. Its positive button
 * hands off to BillingManager's purchase flow. A one-shot flag makes the callback get a null
 * answer when the dialog closes any other way.
 */
package billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;

import com.ss.a2is.green.R;
import com.ss.berris.IPurchase.PurchaseResult;
import com.ss.common.WrapImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Offers premium; its button starts the purchase flow. */
public final class PremiumDialog {
    private PremiumDialog() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static void show(Activity activity, String from, Function1<? super PurchaseResult, Unit> callback) {
            // The overload without a preview image.
            show(activity, from, null, callback);
        }

        /**
         * callback gets the purchase flow's answer (null: not purchased), or null once if the dialog
         * is closed without starting it.
         */
        public static void show(Activity activity, String from, String preview, Function1<? super PurchaseResult, Unit> callback) {
            // A one-element array lets both lambdas read and change the same flag.
            boolean[] answered = {false};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(BillingManager.Companion.getPremiumLabel())
                    .setMessage(R.string.premium_message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.go_premium, (d, w) -> {
                        // The flag is set before the click closes the dialog. Because the dismiss
                        // listener runs afterwards, it sees the flag and stays silent, leaving the
                        // answer to the purchase flow.
                        answered[0] = true;
                        BillingManager.Companion.showPremium(BillingManager.premiumSku, activity, from, callback);
                    })
                    .setOnDismissListener(d -> {
                        if (!answered[0]) {
                            // callback is invoked here without a null check, so it must not be
                            // null for this path.
                            callback.invoke(null);
                        }
                    });
            // With a null preview, the dialog shows only its title and message.
            if (preview != null) {
                ImageView image = new ImageView(activity);
                WrapImageLoader.getInstance().displayImage(preview, image);
                builder.setView(image);
            }
            builder.show();
        }
    }
}
