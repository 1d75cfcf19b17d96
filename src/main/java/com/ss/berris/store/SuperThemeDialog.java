/*
 * Shows a dialog that needs several rewarded ads before a super theme can be applied, reusing
 * EarnPointDialog's buttons and dismissal routing. The required count is read from remote config
 * at construction. Each earned reward increments watchedCount and updates the progress bar, hint
 * and button text. Once the count is met, it sets REWARDED and enables the apply button, whose tap
 * marks APPLIED and dismisses.
 */
package com.ss.berris.store;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import billing.BillingManager;

import com.ss.a2is.green.R;
import com.ss.arison.views.TextFormatter;
import com.ss.berris.impl.AdSettings;
import com.ss.common.WrapImageLoader;
import com.ss.views.CodingTextView;
import com.ss.views.ProgressLineView;

import config.RemoteConfig;

import indi.shinado.piping.bridge.IConfigBridge;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SuperThemeDialog extends EarnPointDialog {
   private final RemoteConfig remoteConfig;
   private final int requiredCount;
   private int watchedCount;

   public SuperThemeDialog(Activity activity, String from, String preview, boolean canceable) {
      super(activity, from, preview, canceable);
      this.remoteConfig = new RemoteConfig();
      // Read once at construction, so later remote changes do not affect an open dialog.
      this.requiredCount = this.remoteConfig.getInt(RemoteConfig.Companion.getKeySuperThemeAdCount());
   }

   // Kotlin default-argument constructor: bit 3 of the mask selects the default for canceable
   public SuperThemeDialog(Activity activity, String from, String preview, boolean canceable, int mask, DefaultConstructorMarker marker) {
      this(activity, from, preview, (mask & 8) != 0 ? false : canceable);
   }


   /**
    * Always false, so dismissal never enters the apply-for-free flow; a status that is not applied
    * leads only to an interstitial or AD_NOT_DISPLAYED.
    */
   @Override
   public boolean shouldShowAd() {
      return false;
   }

   /**
    * Replaces the parent's layout choice entirely, so the origin has no effect on the layout and
    * no funnel event is logged.
    */
   @Override
   public void doShow() {
      this.log("show????");
      super.setContentLayout(R.layout.dialog_earn_point_super_themes);
      TextView subtitleView = (TextView) this.findView(R.id.apply_super_theme_subtitle);
      if (subtitleView != null) {
         subtitleView.setText(TextFormatter.format(this.getActivityContext().getString(R.string.apply_super_theme_4_free_content, BillingManager.Companion.getPremiumLabel(), this.requiredCount)));
      }

      TextView hintView = (TextView) this.findView(R.id.hint_ctv);
      if (hintView != null) {
         // Before any reward, this shows 0 watched out of the required count.
         hintView.setText(this.getActivityContext().getString(R.string.watch_ads_to_apply_super_theme, this.watchedCount, this.requiredCount));
      }

      WrapImageLoader.getInstance().displayImage(this.getPreview(), (ImageView) this.findView(R.id.banner));
      super.bindButtons();
      super.showDialog();
    }

   @Override
   public void startLoading() {
      // When ads are skipped, loading is bypassed and each call counts directly as one earned
      // reward.
      if (AdSettings.shouldSkipAds()) {
         this.onRewardEarned();
      } else {
         super.startLoading();
      }

   }

   /**
    * For example, with a required count of 3, the first reward gives watched 1, remaining 2 and
    * progress 33.3, shown as 33. The third reward reaches 100, sets REWARDED and enables the apply
    * button with the default label. A required count of 0 lets the first reward already pass the
    * check.
    */
   @Override
   public void onRewardEarned() {
      ++this.watchedCount;
      int remaining = this.requiredCount - this.watchedCount;
      float progress = 100.0F * ((float) this.watchedCount / (float) this.requiredCount);
      ProgressLineView progressView = (ProgressLineView) this.findView(R.id.progressLineView);
      if (progressView != null) {
         progressView.setProgress((int) progress);
      }

      TextView hintView;
      if (this.watchedCount >= this.requiredCount) {
         super.setStatus(IConfigBridge.Status.REWARDED);
         hintView = (TextView) this.findView(R.id.hint_ctv);
         if (hintView != null) {
            hintView.setText(R.string.ready_to_apply);
         }

         EarnPointDialog.enableButton$default(this, 0, 1, null);
      } else {
         super.setStatus(IConfigBridge.Status.WATCHED);
         hintView = (TextView) this.findView(R.id.hint_ctv);
         if (hintView != null) {
            hintView.setText(this.getActivityContext().getString(R.string.watch_ads_to_apply_super_theme, this.watchedCount, remaining));
         }

         CodingTextView buttonView = (CodingTextView) this.findView(R.id.button_ctv);
         if (buttonView != null) {
            buttonView.typeText(this.getActivityContext().getString(R.string.watch_x_more_to_unlock, remaining), new CodingTextView.ButtonCallback() {
               @Override
               public void onFinish() {
                  // nothing to do once the label is typed
               }
            });
         }
      }

   }
}
