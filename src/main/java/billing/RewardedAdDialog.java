package billing;

import android.app.Activity;
import android.content.Context;

import com.ss.a2is.green.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A BaseDialog page that offers a rewarded ad; the base of EarnPointDialog. */
public class RewardedAdDialog extends BaseDialog {

    /**
     * Default-argument form of (activity, from, cancelable, themeResId = MGDialog, fromRoot = false):
     * bit 3 of mask takes the default theme, bit 4 the default fromRoot.
     */
    public RewardedAdDialog(Activity activity, String from, boolean cancelable, int themeResId, boolean fromRoot,
                            int mask, DefaultConstructorMarker marker) {
        super(activity, from, false, (mask & 8) != 0 ? R.style.MGDialog : themeResId, (mask & 16) == 0 && fromRoot);
        setDismissible(cancelable);
    }

    public Context getActivityContext() {
        return getActivity();
    }

    public Context getAdContext() {
        return getActivity();
    }

    /** Runs when a campaign is shown in place of the ad. */
    public void onCampaignDisplayed() {
        log("campaign displayed");
    }
}
