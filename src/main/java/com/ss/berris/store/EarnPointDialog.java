/*
 * Shows a rewarded-ad dialog whose layout and extra views depend on the origin string from
 * getFrom(), and reports an IConfigBridge.Status to a callback once the dialog closes. The ad
 * lifecycle overrides and the button handlers write the shared status field, and onDismiss reads
 * it to decide what the callback receives, possibly after an interstitial or the ApplyForFreeFlow.
 * Call showWithCallback rather than doShow to receive the result; otherwise the no-op default
 * callback drops it. onLoaded preloads an interstitial so that one can be shown on dismissal.
 */
package com.ss.berris.store;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import billing.BillingManager;
import billing.FunnelLogger;
import billing.PremiumDialog;
import billing.RewardedAdDialog;

import com.ss.a2is.green.R;
import com.ss.arison.plugins.PluginIdResolver;
import com.ss.arison.plugins.PluginSlotManager;
import com.ss.berris.IPurchase;
import com.ss.berris.config.AdConfig;
import com.ss.berris.ads.AdFrequency;
import com.ss.berris.analytics.AdAnalytics;
import com.ss.berris.impl.PrefsStore;
import com.ss.common.WrapImageLoader;
import com.ss.common.ads.Ad;
import com.ss.common.ads.AdFactory;
import com.ss.views.CodingTextView;

import config.RemoteConfig;

import indi.shinado.piping.bridge.IConfigBridge;
import indi.shinado.piping.bridge.IConfigBridge.Status;
import indi.shinado.piping.config.InternalConfigs;
import indi.shinado.piping.utils.DisplayUtil;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Subclasses such as SuperThemeDialog override doShow, shouldShowAd and the reward callbacks while
 * reusing bindButtons, enableButton and the status routing in onDismiss.
 */
public class EarnPointDialog extends RewardedAdDialog {
   private final InternalConfigs configs;
   private final String previewUrl;
   /**
    * Guards the reward_not_finish hint so that onWatched types it at most once per dialog.
    */
   private boolean hintShown;
   private AdAnalytics tracker;
   /**
    * Stays null until an interstitial finishes loading, and showInterstitial treats null as
    * nothing to show.
    */
   private Ad interstitialAd;
   /**
    * Starts at NONE and is overwritten by each lifecycle override; onDismiss routes on whatever
    * value it holds last.
    */
   private IConfigBridge.Status status;
   private Function1<? super Status, Unit> callback;
   /**
    * Cleared by withoutAutoShow, which makes shouldShowAd return false.
    */
   private boolean autoShow;



   public EarnPointDialog(Activity activity, String from, String preview, boolean canceable) {
      super(activity, from, canceable, R.style.MGDialog, false);
      this.previewUrl = preview;
      this.status = IConfigBridge.Status.NONE;
      this.configs = new InternalConfigs(activity);
      this.tracker = new AdAnalytics(activity);
      // This is the receiver until showWithCallback replaces it, so every result reported before
      // that is dropped.
      this.callback = NoOpStatusCallback.INSTANCE;
      this.autoShow = true;
   }

   // Kotlin default-argument constructor: bit 3 of the mask selects the default for canceable
   public EarnPointDialog(Activity activity, String from, String preview, boolean canceable, int mask, DefaultConstructorMarker marker) {
      this(activity, from, preview, (mask & 8) != 0 ? false : canceable);
   }

   // Kotlin default-argument bridge for enableButton: bit 0 of the mask selects the default label
   public static void enableButton$default(EarnPointDialog dialog, int label, int mask, Object superCall) {
      if (superCall != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enableButton");
      } else {
         // Callers in this class pass label 0 with mask 1, so the label becomes R.string.apply.
         if ((mask & 1) != 0) {
            label = R.string.apply;
         }

         dialog.enableButton(label);
      }
   }

   /**
    * Hands the origin and preview to ApplyForFreeFlow and maps its result. APPLIED is forwarded
    * and stamped as a display time of the apply_4_free campaign, and every other status becomes
    * AD_NOT_DISPLAYED. This path therefore only ever gives the callback those two values.
    */
   private final void applyForFree() {
      this.log("go apply4free");
      class Apply4FreeCallback extends Lambda<Unit> implements Function1<Status, Unit> {
         Apply4FreeCallback() {
            super(1);
         }
         public final void handleStatus(Status it) {
            EarnPointDialog.this.log("apply4free -> " + it);
            if(it == Status.APPLIED) {
               callback.invoke(Status.APPLIED);
               configs.updateCampaignLastDisplayTime("apply_4_free");
            } else {
               callback.invoke(Status.AD_NOT_DISPLAYED);
            }
         }

         @Override
         public Unit invoke(Status o){
            handleStatus(o);
            return Unit.INSTANCE;
         }
      }
      new ApplyForFreeFlow(this.getActivity(), this.getFrom(), this.previewUrl)
            .start(false, new Apply4FreeCallback());

   }

   /**
    * Shows the preloaded interstitial and defers the callback to its onClosed, which reports the
    * status held at close time, e.g. APPLIED after a reward.
    */
   private final void showInterstitial() {
      Ad ad = this.interstitialAd;
      Integer result;
      if (ad != null) {
         result = ad.show(new Ad.ShowListener() {
            @Override
            public void onShown(Ad ad) {
            }

            @Override
            public void onClosed() {
               EarnPointDialog.this.callback.invoke(EarnPointDialog.this.getStatus());
            }

            @Override
            public void onClicked(Ad ad) {
            }

         });

      } else {
         result = null;
      }

      // Any result other than the shown result, including a null ad, reports AD_NOT_DISPLAYED at
      // once instead of the current status.
      if (result != null && result == Ad.Companion.getShownResult()) {
         // the ad is on screen; the callback fires once it is closed
      } else {
         this.callback.invoke(Status.AD_NOT_DISPLAYED);
      }
   }

   /**
    * An id of -1 means none is stored and falls back to the integer resource default for slot 1
    * or, for any other slot, slot 2; any other id passes through unchanged.
    */
   private final int resolveSlotId(int slot, int id) {
      if(id == -1){
         return getActivityContext().getResources().getInteger(slot == 1 ? R.integer.slot1_default_id : R.integer.slot2_default_id);
      }else{
         return id;
      }
   }

   /**
    * Sets up the interstitial slot's unit id, records the request and loads asynchronously. The ad
    * is kept only in onLoaded, so a failed or pending load leaves interstitialAd null. If
    * AdFactory has no interstitial, nothing is requested.
    */
   private final void loadInterstitialAd() {
      int slot = AdConfig.instance.getInterstitialSlot();
      String id = AdConfig.instance.getUnitId(getActivityContext(), slot);
      Ad interstitial = AdFactory.INSTANCE.getInterstitial();
      if(interstitial !=null){
         interstitial.setup(getActivity() ,id);
         tracker.onAdRequested(slot);
         log("loading ad...." + slot + ", " + id);
         interstitial.load(new Ad.LoadListener() {
            @Override
            public void onError(String msg) {
               EarnPointDialog.this.log("ad error: " + msg);
               tracker.onAdLoadFailed(slot, msg);
            }

            @Override
            public void onLoaded(Ad loaded) {
               EarnPointDialog.this.log("ad loaded");
               tracker.onAdLoaded(slot);
               interstitialAd = interstitial;
            }
         });
      }
   }

   /**
    * True once the apply_4_free campaign count reaches the remote limit, which defaults to 2; e.g.
    * two recorded displays with the default give 2 >= 2, so true.
    */
   private final boolean isApplyLimitReached() {
      return this.configs.getCampaignDisplayTimes("apply_4_free") >= (new RemoteConfig()).getIntWithDefault(this.getActivityContext(), RemoteConfig.Companion.getKeyApply4FreeLimit(), 2);
   }

   /**
    * Decides what the callback gets after a dismissal that was not a purchase, with checks in this
    * order. APPLIED may first show an interstitial, and FAILED and CAMPAIGN_DISPLAYED pass through
    * unchanged. Any other status, such as NONE, LOADED, WATCHED or REWARDED, starts the
    * apply-for-free flow if shouldShowAd allows it. Otherwise it shows an interstitial if the
    * remote flag is on, or else reports AD_NOT_DISPLAYED.
    */
   private final void showAdsOnDismiss() {
      this.log("showAds: " + this.status);
      boolean admobShow = (new RemoteConfig()).getBoolean(RemoteConfig.Companion.getKeyInterstitialOnDismiss());
      if (this.status == Status.APPLIED) {
         if (admobShow) {
            this.showInterstitial();
         } else {
            this.callback.invoke(Status.APPLIED);
         }
      } else if (this.status == Status.FAILED) {
         this.callback.invoke(Status.FAILED);
      } else if (this.status == Status.CAMPAIGN_DISPLAYED) {
         this.callback.invoke(Status.CAMPAIGN_DISPLAYED);
      } else if (this.shouldShowAd()) {
         this.applyForFree();
      } else if (admobShow) {
         this.showInterstitial();
      } else {
         this.callback.invoke(Status.AD_NOT_DISPLAYED);
      }

   }

   /**
    * True only while autoShow is set, the origin is not one of the five excluded names, and the
    * remote apply-for-free flag is on, which defaults to true when unset.
    */
   public boolean shouldShowAd() {
      String[] excluded = new String[]{"keyboard", "unlock1", "unlock2", "EP", "removeAd"};
      return this.autoShow && !ArraysKt.contains(excluded, this.getFrom()) && (new RemoteConfig()).getBooleanWithDefault(this.getActivityContext(), RemoteConfig.Companion.getKeyApply4FreeEnabled(), true);
   }

   /**
    * Returns this for chaining before showWithCallback; afterwards dismissals never enter the
    * apply-for-free flow, and doShow always lays out the dialog.
    */
   public final EarnPointDialog withoutAutoShow() {
      this.autoShow = false;
      return this;
   }

   /**
    * When the apply-for-free flow is allowed and its limit is reached, that flow replaces the
    * dialog and nothing is laid out. Otherwise a layout is chosen by origin, filled in, bound and
    * shown.
    */
   public void doShow() {
      FunnelLogger.INSTANCE.log(this.getActivity(), "f_" + this.getFrom() + "_show");
      this.log("doShow");
      if (this.shouldShowAd() && this.isApplyLimitReached()) {
         this.applyForFree();
      } else {
         int layout = R.layout.dialog_earn_point_4_the_other_plugin;
         // A string switch needs getFrom() to be non-null. unlock1 and unlock2 keep the initial
         // other-plugin layout, and unknown origins get the themes layout.
         switch (getFrom()) {
            case "plugin1":
            case "plugin2":
               layout = R.layout.dialog_earn_point_4_plugins_v3;
               break;
            case "unlock1":
            case "unlock2":
               break;
            case "keyboard":
               layout = R.layout.dialog_earn_point_4_keyboard;
               break;
            case "EP":
               layout = R.layout.dialog_earn_point_to_unlock;
               break;
            case "removeAd":
               layout = R.layout.dialog_remove_ad_by_ad;
               break;
            case "applyKeyboard":
               layout = R.layout.dialog_loading_rewarded_ads;
               break;
            default:
               layout = R.layout.dialog_earn_point_4_themes;
         }

         // The layout is set first so that every findView below searches the chosen layout.
         super.setContentLayout(layout);
         if (Intrinsics.areEqual("removeAd", this.getFrom())) {
            TextView watchAdView = (TextView) this.findView(R.id.watch_ad_tv);
            if (watchAdView != null) {
               // The remote ad-free duration, or its default, fills the string's format argument
               // before the HTML is parsed.
               watchAdView.setText(Html.fromHtml(this.getActivityContext().getResources().getString(R.string.remove_ads_by_watching_ads, (new RemoteConfig()).getIntWithDefault(this.getActivityContext(), RemoteConfig.Companion.getKeyAdFreeDuration(), RemoteConfig.Companion.getDefaultAdFreeDuration()))));
            }
         }

         ImageView screenshotView = (ImageView) this.findView(R.id.theme_screenshot);
         if (screenshotView != null) {
            WrapImageLoader.getInstance().displayImage(this.previewUrl, screenshotView);
            // Starts 100dp to the left and slides back while fading to full alpha over 300 ms.
            screenshotView.setTranslationX(DisplayUtil.dip2px(this.getActivityContext(), -100.0F));
            screenshotView.animate().alpha(1.0F).translationX(0.0F).setDuration(300L).setInterpolator(new DecelerateInterpolator()).start();
         }

         if (Intrinsics.areEqual(this.getFrom(), "EP")) {
            TextView hintView = (TextView) this.findView(R.id.hint_tv);
            if (hintView != null) {
               hintView.setText(Html.fromHtml(this.getActivityContext().getString(R.string.unlock_widget_watching_ad, BillingManager.Companion.getPremiumLabel())));
            }
         }

         // Plugin origins show the current wallpaper behind both plugin slots.
         if (ArraysKt.contains(new String[]{"plugin1", "plugin2", "unlock1", "unlock2"}, this.getFrom())) {
            PrefsStore prefsStore = new PrefsStore(this.getActivity());
            String packageName = this.getActivity().getPackageName();
            String wallpaperUrl = prefsStore.getWallpaper(packageName);
            PluginSlotManager slotManager = new PluginSlotManager(this.getActivity());
            ImageView wallpaperView = (ImageView) this.findView(R.id.wallpaper);

            // A wallpaper value that parses as an integer is used as a color. A null or
            // non-numeric value makes parseInt throw and is loaded as an image instead.
            try {
               int color = Integer.parseInt(wallpaperUrl);
               if (wallpaperView != null) {
                  wallpaperView.setImageDrawable(new ColorDrawable(color));
               }
            } catch (Exception e) {
               WrapImageLoader.getInstance().displayImage(wallpaperUrl, wallpaperView);
            }

            float offset;
            ImageView iconView;
            ImageView previewView;
            PluginIdResolver resolver;
            int slot;
            // Origins other than plugin1 and unlock1 put the icon of the slot-1 plugin in the
            // first view and slide the preview into the second from 100dp right. plugin1 and
            // unlock1 mirror this, using slot 2 and sliding in from the left.
            if (!Intrinsics.areEqual("plugin1", this.getFrom()) && !Intrinsics.areEqual("unlock1", this.getFrom())) {
               offset = 100.0F;
               iconView = (ImageView) this.findView(R.id.plugin1);
               previewView = (ImageView) this.findView(R.id.plugin2);

               resolver = PluginIdResolver.INSTANCE;
               // The variable named slot holds the resolved plugin id whose icon is looked up.
               slot = resolveSlotId(1, slotManager.getPluginId(1));
               iconView.setImageResource(resolver.getIconRes(slot));
               WrapImageLoader.getInstance().displayImage(this.previewUrl, previewView);
               previewView.setTranslationX(DisplayUtil.dip2px(this.getActivityContext(), offset));
               previewView.animate().alpha(1.0F).translationX(0.0F).setDuration(300L).setInterpolator(new DecelerateInterpolator()).start();
            } else {
               offset = -100.0F;
               iconView = (ImageView) this.findView(R.id.plugin2);
               previewView = (ImageView) this.findView(R.id.plugin1);

               resolver = PluginIdResolver.INSTANCE;
               slot = resolveSlotId(2, slotManager.getPluginId(2));
               iconView.setImageResource(resolver.getIconRes(slot));
               WrapImageLoader.getInstance().displayImage(this.previewUrl, previewView);
               previewView.setTranslationX(DisplayUtil.dip2px(this.getActivityContext(), offset));
               previewView.animate().alpha(1.0F).translationX(0.0F).setDuration(300L).setInterpolator(new DecelerateInterpolator()).start();
            }
         }

         // Buttons are bound after the layout is set and before the dialog appears.
         this.bindButtons();
         super.showDialog();
         // The applyKeyboard layout starts loading the rewarded ad at once, which sets the status
         // to LOADING.
         if (Intrinsics.areEqual("applyKeyboard", this.getFrom())) {
            this.startLoading();
         }

      }
   }

   /**
    * Replaces the callback before showing, so every result path reaches the caller.
    */
   public final void showWithCallback(Function1<? super Status, Unit> then) {
      this.callback = then;
      this.doShow();
   }

   /**
    * Types the label into the button text view, and only once typing finishes does it enable the
    * earn button. It also replaces the button's watch-ad listener with one that marks the dialog
    * APPLIED and dismisses it. Without the text view, the button is never enabled.
    */
   public final void enableButton(int label) {
      CodingTextView buttonView = (CodingTextView) this.findView(R.id.button_ctv);
      if (buttonView != null) {
         buttonView.typeTextWithSpeed(this.getActivityContext().getString(label), CodingTextView.Companion.getDefaultSpeed(), new CodingTextView.ButtonCallback() {
            @Override
            public final void onFinish() {
               View earnView = EarnPointDialog.this.findView(R.id.btn_earn_points);
               if (earnView != null) {
                  earnView.setEnabled(true);
               }

               earnView = EarnPointDialog.this.findView(R.id.btn_earn_points);
               if (earnView != null) {
                  earnView.setOnClickListener(new View.OnClickListener() {

                     @Override
                     public final void onClick(View it) {
                        // Setting APPLIED before dismissing makes showAdsOnDismiss forward
                        // APPLIED, possibly after an interstitial.
                        EarnPointDialog.this.setStatus(IConfigBridge.Status.APPLIED);
                        EarnPointDialog.this.onDismiss();
                     }
                  });
               }

            }
         });
      }

   }

   public final String getPreview() {
      return this.previewUrl;
   }

   /**
    * Protected so that subclasses can read and set the status that onDismiss routes on.
    */
   protected final Status getStatus() {
      return this.status;
   }

   /**
    * Wires whichever of the three buttons exist: earn starts watching an ad, premium opens
    * PremiumDialog, and cancel dismisses with the status unchanged.
    */
   public final void bindButtons() {
      View button = this.findView(R.id.btn_earn_points);
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
               EarnPointDialog.this.watchAd();
            }
         });
      }

      button = this.findView(R.id.btn_go_premium);
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {

            class PurchaseCallback extends Lambda<Unit> implements Function1<IPurchase.PurchaseResult, Unit> {
               PurchaseCallback() {
                  super(1);
               }

               public final void handleResult(IPurchase.PurchaseResult it) {
                  // Only a single or VIP purchase closes the dialog as PURCHASED; any other result
                  // leaves it open.
                  if (it == IPurchase.PurchaseResult.PURCHASED_SINGLE || it == IPurchase.PurchaseResult.PURCHASED_VIP) {
                     EarnPointDialog.this.setStatus(IConfigBridge.Status.PURCHASED);
                     EarnPointDialog.this.onDismiss();
                  }

               }

               @Override
               public Unit invoke(IPurchase.PurchaseResult o){
                  handleResult(o);
                  return Unit.INSTANCE;
               }
            }

            @Override
            public final void onClick(View it) {
               PremiumDialog.Companion.show(EarnPointDialog.this.getActivity(), EarnPointDialog.this.getFrom(), EarnPointDialog.this.getPreview(), new PurchaseCallback());
            }
         });
      }

      button = this.findView(R.id.btn_cancel);
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               EarnPointDialog.this.onDismiss();
            }
         });
      }

   }

   protected final void setStatus(Status newStatus) {
      this.status = newStatus;
   }

   /**
    * super.onDismiss runs first. A PURCHASED status goes straight to the callback with no ad, and
    * every other status goes through showAdsOnDismiss.
    */
   @Override
   public void onDismiss() {
      super.onDismiss();
      this.log("on dismiss -> " + this.status);
      if (this.status == Status.PURCHASED) {
         this.callback.invoke(this.status);
      } else {
         this.showAdsOnDismiss();
      }

   }

   @Override
   public void startLoading() {
      this.status = Status.LOADING;
      super.startLoading();
   }

   /**
    * FAILED and CAMPAIGN_DISPLAYED are set before delegating, and showAdsOnDismiss passes both
    * straight to the callback.
    */
   @Override
   public void onFailed() {
      this.status = Status.FAILED;
      super.onFailed();
   }

   @Override
   public void onCampaignDisplayed() {
      this.status = Status.CAMPAIGN_DISPLAYED;
      super.onCampaignDisplayed();
   }

   /**
    * The superclass handler runs before the status becomes WATCHED. For applyKeyboard the dialog
    * closes at once with WATCHED, which showAdsOnDismiss treats as no reward. Other origins get
    * the reward_not_finish hint typed once.
    */
   @Override
   public void onWatched() {
      super.onWatched();
      this.status = Status.WATCHED;
      if (Intrinsics.areEqual("applyKeyboard", this.getFrom())) {
         this.onDismiss();
      } else {
         if (!this.hintShown) {
            this.hintShown = true;
            CodingTextView hintView = (CodingTextView) this.findView(R.id.hint_ctv);
            if (hintView != null) {
               hintView.typeTextWithSpeed(this.getActivityContext().getString(R.string.reward_not_finish), CodingTextView.Companion.getDefaultSpeed(), new CodingTextView.ButtonCallback() {
                  @Override
                  public final void onFinish() {
                     // nothing to do once the hint is typed
                  }
               });
            }
         }

      }
   }

   /**
    * The status becomes REWARDED, then the origin decides what follows. applyKeyboard closes as
    * APPLIED. removeAd first opens a separate confirmation with the ad-free duration, then closes
    * as APPLIED. The remote apply-on-reward flag also closes as APPLIED. Otherwise the status
    * stays REWARDED and the earn button stays disabled until the ready_to_apply hint finishes
    * typing and enableButton turns it into the apply button.
    */
   @Override
   public void onRewardEarned() {
      this.status = Status.REWARDED;
      if (Intrinsics.areEqual("applyKeyboard", this.getFrom())) {
         this.status = Status.APPLIED;
         this.onDismiss();
      } else if (Intrinsics.areEqual("removeAd", this.getFrom())) {
         Dialog dialog = new Dialog(this.getActivityContext(), R.style.MGDialog);
         dialog.setContentView(R.layout.dialog_ads_removed_by_ads);
         dialog.show();
         View it = dialog.findViewById(R.id.console_ad_removed_tv);
         ((TextView) it).setText(Html.fromHtml(this.getActivityContext().getString(R.string.msg_console_ad_removed, (new RemoteConfig()).getIntWithDefault(this.getActivityContext(), RemoteConfig.Companion.getKeyAdFreeDuration(), RemoteConfig.Companion.getDefaultAdFreeDuration()))));
         // OK closes only the confirmation dialog; this dialog is dismissed right after it is
         // shown.
         dialog.findViewById(R.id.btn_ok).setOnClickListener(new DismissClickListener(dialog));
         this.status = Status.APPLIED;
         this.onDismiss();
      } else if ((new RemoteConfig()).getBoolean(RemoteConfig.Companion.getKeyApplyOnReward())) {
         this.status = Status.APPLIED;
         this.onDismiss();
      } else {
         View earnView = this.findView(R.id.btn_earn_points);
         if (earnView != null) {
            earnView.setEnabled(false);
         }

         CodingTextView hintView = (CodingTextView) this.findView(R.id.hint_ctv);
         if (hintView != null) {
            hintView.typeTextWithSpeed(this.getActivityContext().getString(R.string.ready_to_apply), CodingTextView.Companion.getDefaultSpeed(), new CodingTextView.ButtonCallback() {

               @Override
               public final void onFinish() {
                  EarnPointDialog.enableButton$default(EarnPointDialog.this, 0, 1, null);
               }
            });
         } else {
            // Without a hint view, the apply button is enabled immediately.
            enableButton$default(this, 0, 1, null);
         }
      }

   }

   /**
    * LOADED is set after the superclass handler. Non-premium users whose ad frequency allows the
    * interstitial slot get an interstitial preloaded for dismissal.
    */
   @Override
   public void onLoaded() {
      super.onLoaded();
      this.status = Status.LOADED;
      if (!this.isPremium() && AdFrequency.Companion.canShow(this.getAdContext(), AdConfig.instance.getInterstitialSlot())) {
         this.log("load interstitial ad");
         this.loadInterstitialAd();
      }

   }
}
