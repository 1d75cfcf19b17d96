package billing;

import android.app.Activity;
import android.content.Context;

/** A BaseDialog page that offers a rewarded ad; the base of EarnPointDialog. */
public class RewardedAdDialog extends BaseDialog {

    public RewardedAdDialog(Activity activity, String from, boolean cancelable, int themeResId, boolean fromRoot) {
        super(activity, from, false, themeResId, fromRoot);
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
