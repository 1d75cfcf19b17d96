/*
 * Wraps an Android Dialog with layout and window helpers, a close hook and a paid-or-ad path to
 * applying a choice. A premium user goes straight from watchAdThenApply() to onApply(). Anyone
 * else goes through watchAd() and startLoading(), where the ad listener ends in onFailed(),
 * onWatched() or onRewardEarned(); onRewardEarned() also calls onApply(). onApply() calls
 * applySelection(), which calls onCompleted(), so a subclass can hook in at any of these levels.
 * Closing runs through dismiss(), which calls onDismiss(), which calls dismissDialog().
 * dismissDialog() goes to the superclass directly, so the chain cannot loop.
 */
package billing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ss.aris.open.util.Logger;
import com.ss.berris.config.AdConfig;
import com.ss.berris.status.StatusChecker;
import com.ss.common.ads.AdManager;
import com.ss.common.ads.RewardedVideoAd;
import com.ss.common.ads.RewardedVideoListener;

/**
 * Base of the app's dialog pages: layout helpers, the premium check and the rewarded-ad flow.
 * dismissDialog() closes without onDismiss(); every other close (dismiss(), back, outside touch)
 * runs the onDismiss() hook once.
 */
public class BaseDialog extends Dialog {
    private final Activity activity;
    private final String from;

    public BaseDialog(Activity activity, String from, boolean fromService, int themeResId, boolean fromRoot) {
        super(activity, themeResId);
        this.activity = activity;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getName() {
        return from;
    }

    public Activity getActivity() {
        return activity;
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void setContentLayout(int layoutRes) {
        setContentView(layoutRes);
    }

    public void setLayout(int layoutRes) {
        setContentLayout(layoutRes);
    }

    /**
     * Setting false shrinks the window to its content and clears the fullscreen flag, so the
     * dialog can be toggled back and forth.
     */
    public void setFullscreen(boolean fullscreen) {
        Window window = getWindow();
        if (fullscreen) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Whether back and an outside touch close the dialog (through onDismiss()). */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    public void showDialog() {
        show();
    }

    /** Closes the dialog without running onDismiss(). */
    public void dismissDialog() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // This is read before super.dismiss(), because afterwards isShowing() is false. A second
        // dismiss() on a closed dialog therefore does not run onDismiss() again.
        boolean showing = isShowing();
        super.dismiss();
        if (showing) {
            onDismiss();
        }
    }

    /** Runs on every close except dismissDialog(); closes the dialog if it is still showing. */
    public void onDismiss() {
        // When reached from dismiss(), the dialog is already closed, so nothing happens here. The
        // check matters only when a subclass calls onDismiss() itself while the dialog is still
        // open.
        if (isShowing()) {
            dismissDialog();
        }
    }

    @Override
    protected void onStart() {
        // Dialog.onStart() runs each time the dialog is shown, so onShow() also runs on every
        // show, not once.
        super.onStart();
        onShow();
    }

    public void onShow() {
        log("show");
    }

    public void onCompleted() {
        log("completed");
    }

    public void applySelection() {
        onCompleted();
    }

    public void onApply() {
        applySelection();
    }

    public boolean isPremium() {
        // Only a status equal to 1 counts as premium; any other value leads to the ad path.
        return new StatusChecker(getContext()).getStatus() == 1;
    }

    public boolean isUnlocked() {
        return isPremium();
    }

    /** Premium users apply at once; others watch a rewarded ad first. */
    public void watchAdThenApply() {
        if (isPremium()) {
            onApply();
        } else {
            watchAd();
        }
    }

    public void watchAd() {
        startLoading();
    }

    /**
     * Loads a rewarded ad and shows it once loaded. Each ad ends in exactly one of onFailed()
     * (cannot load), onRewardEarned() (closed after the reward) or onWatched() (closed without it).
     */
    public void startLoading() {
        log("startLoading");
        final RewardedVideoAd ad = AdManager.instance.getRewardedAd();
        // With no rewarded ad available, the flow ends at once in onFailed() and nothing is
        // loaded.
        if (ad == null) {
            onFailed();
            return;
        }
        String unitId = AdConfig.instance.getUnitId(activity, AdConfig.instance.getRewardedSlot());
        ad.load(activity, unitId, new RewardedVideoListener() {
            // Each startLoading() call gets a fresh listener, so these flags belong to a single
            // load. loaded stops a repeated load callback from showing the ad twice. ended makes
            // sure only one outcome hook runs.
            private boolean loaded;
            private boolean rewarded;
            private boolean ended;

            @Override
            public void onRewardedVideoAdLoaded() {
                // A load callback that arrives after a failure or after the ad was closed is
                // ignored.
                if (loaded || ended) return;
                loaded = true;
                onLoaded();
                ad.show();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int code) {
                log("failed to load: " + code);
                // A failure reported after the ad has loaded is logged only, because the close
                // callback will decide the outcome.
                if (loaded || ended) return;
                ended = true;
                onFailed();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                log("opened");
            }

            @Override
            public void onRewardedVideoStarted() {
                log("started");
            }

            @Override
            public void onRewardedVideoCompleted() {
                log("completed video");
            }

            @Override
            public void onRewarded(int amount) {
                log("rewarded: " + amount);
                // The reward is only noted here; nothing is applied until the ad is closed.
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (ended) return;
                ended = true;
                // Example: onRewarded(10) followed by onRewardedVideoAdClosed() leads to
                // onRewardEarned(), then onApply(), then onCompleted(). Closing without onRewarded
                // leads to onWatched() instead.
                if (rewarded) {
                    onRewardEarned();
                } else {
                    onWatched();
                }
            }
        });
    }

    public void onLoaded() {
        log("loaded");
    }

    public void onFailed() {
        log("failed");
    }

    public void onWatched() {
        log("watched without reward");
    }

    public void onRewardEarned() {
        onApply();
    }

    public void log(String msg) {
        // The tag is the from value given at construction.
        Logger.d(from, msg);
    }
}
