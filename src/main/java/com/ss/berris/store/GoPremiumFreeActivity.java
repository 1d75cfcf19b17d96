/*
 * Runs a screen where the user gains points, one per rewarded video ad or one per tap when ads are
 * off, and watches a ladder of reward tiers unlock as the total passes each tier's cost. onCreate
 * builds one RewardItem per cost from parallel arrays and resource arrays, then binds them to a
 * vertical list. The row binder works out each row's progress and its locked or unlocked look from
 * the cached points field. Each earned point is saved through PointsManager and then animated onto
 * the counter. The animation's final callback runs checkUnlocks, which scrolls to the highest
 * reached tier, grants premium at the last tier and rebinds every row. unlockedPositions is shared
 * by setup and binding so that each tier plays its unlock fade once per screen instance.
 */
package com.ss.berris.store;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ss.a2is.green.R;
import com.ss.aris.open.console.text.TypingOption;
import com.ss.arison.views.AutoTypeTextView;
import com.ss.berris.analytics.Analytics;
import com.ss.berris.config.AdConfig;
import com.ss.berris.events.PremiumEvent;
import com.ss.berris.impl.Features;
import com.ss.berris.impl.PointsManager;
import com.ss.berris.util.IntentLauncher;
import com.ss.common.ads.AdManager;
import com.ss.common.ads.RewardedVideoAd;
import com.ss.common.ads.RewardedVideoListener;
import com.ss.common.util.ActivityHelper;
import com.ss.common.activity.BaseActivity;
import com.ss.views.ProgressLineView;

import android.animation.AnimatorListenerAdapter;

import share.ShareHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the points count, the tier data and the row adapter. The static getters give the nested
 * listener classes access to its private state.
 */
public final class GoPremiumFreeActivity extends BaseActivity {

  /**
   * Shared instance used by callers to start this screen through start2.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Point cost of each tier, read in onCreate from a resource array. Its indexes line up with
   * itemIds, itemImages and items.
   */
  private int[] costs;
  /**
   * Adapter positions already shown as unlocked. An affordable position missing from this set at
   * bind time plays the cover fade and is then added, so each tier animates only once.
   */
  private final HashSet<Integer> unlockedPositions = new HashSet<>();
  /**
   * Tier keys by index. checkUnlocks passes them to PointsManager.getValue for its log lines, and
   * indexes 7 and 8 share the same key.
   */
  private final String[] itemIds = new String[]{
      "color", "textSize", "typeface", "result", "console", "keyboard", "widget", "plugin", "plugin", "premium"};
  /**
   * Banner drawable for each tier, matched to itemIds by index.
   */
  private final Integer[] itemImages = new Integer[]{
      R.drawable.free_premium_1, R.drawable.free_premium_2,
      R.drawable.free_premium_3, R.drawable.free_premium_4,
      R.drawable.free_premium_5, R.drawable.free_premium_6,
      R.drawable.free_premium_bcg, R.drawable.free_premium_bcg, R.drawable.free_premium_bcg, R.drawable.free_premium_10

  };
  /**
   * Icon strip for each tier, where only indexes 6, 7 and 8 hold a list. The first PremiumIcon
   * argument fills its points field, but ItemListAdapter unlocks icons by their position in the
   * list, not by that field.
   */
  private final ArrayList<PremiumIcon>[] items = new ArrayList[]{
      null, null, null, null,
      null, null,
      CollectionsKt.arrayListOf(
          new PremiumIcon(2, R.drawable.c_widget_matrix),
          new PremiumIcon(3, R.drawable.c_widget_map),
          new PremiumIcon(4, R.drawable.c_widget_notification),
          new PremiumIcon(5, R.drawable.c_widget_ironman),
          new PremiumIcon(7, R.drawable.c_widget_ironman2),
          new PremiumIcon(8, R.drawable.world_map1),
          new PremiumIcon(9, R.drawable.world_map2),
          new PremiumIcon(10, R.drawable.world_map4)
      ),
      CollectionsKt.arrayListOf(
          new PremiumIcon(20, R.drawable.plugin_linear0),
          new PremiumIcon(21, R.drawable.plugin_linear1),
          new PremiumIcon(5, R.drawable.plugin_matrix),
          new PremiumIcon(9, R.drawable.plugin_hacker),
          new PremiumIcon(11, R.drawable.plugin_beth),
          new PremiumIcon(12, R.drawable.plugin_cyber),
          new PremiumIcon(22, R.drawable.plugin_h2ck),
          new PremiumIcon(13, R.drawable.plugin_seth),
          new PremiumIcon(14, R.drawable.plugin_blue),
          new PremiumIcon(7, R.drawable.plugin_code),
          new PremiumIcon(8, R.drawable.plugin_terminal),
          new PremiumIcon(15, R.drawable.plugin_h2d),
          new PremiumIcon(3, R.drawable.plugin_folder),
          new PremiumIcon(16, R.drawable.plugin_h2d0),
          new PremiumIcon(6, R.drawable.plugin_memory),
          new PremiumIcon(4, R.drawable.plugin_map),
          new PremiumIcon(17, R.drawable.plugin_h2d1),
          new PremiumIcon(18, R.drawable.plugin_h3d),
          new PremiumIcon(19, R.drawable.plugin_hud),
          new PremiumIcon(23, R.drawable.plugin_tech)
      ),
      CollectionsKt.arrayListOf(
          new PremiumIcon(25, R.drawable.plugin_ironman),
          new PremiumIcon(10, R.drawable.plugin_radar),
          new PremiumIcon(26, R.drawable.plugin_agent),
          new PremiumIcon(1, R.drawable.plugin_my_location),
          new PremiumIcon(2, R.drawable.plugin_globe),
          new PremiumIcon(24, R.drawable.plugin_irm2),
          new PremiumIcon(27, R.drawable.plugin_bat),
          new PremiumIcon(28, R.drawable.plugin_bat_plane),
          new PremiumIcon(29, R.drawable.plugin_bat_suit),
          new PremiumIcon(30, R.drawable.plugin_wakanda),
          new PremiumIcon(31, R.drawable.plugin_bp),
          new PremiumIcon(33, R.drawable.plugin_scan_body),
          new PremiumIcon(34, R.drawable.plugin_encrypt),
          new PremiumIcon(35, R.drawable.plugin_edex),
          new PremiumIcon(36, R.drawable.plugin_world_map),
          new PremiumIcon(37, R.drawable.plugin_camo),
          new PremiumIcon(38, R.drawable.plugin_p38),
          new PremiumIcon(39, R.drawable.plugin_p39),
          new PremiumIcon(40, R.drawable.plugin_p40),
          new PremiumIcon(41, R.drawable.plugin_p41)
      ), null
  };
  /**
   * Binds one tier row: the banner, the title, a progress line, a lock cover and an optional
   * horizontal strip of icons.
   */
  private final BaseQuickAdapter<RewardItem, BaseViewHolder> adapter = new BaseQuickAdapter<RewardItem, BaseViewHolder>(
      R.layout.item_go_premium_free) {

    @Override protected void convert(@NonNull BaseViewHolder helper, @NonNull RewardItem item) {
      helper.setImageResource(R.id.banner, item.getImageRes());
      helper.setText(R.id.title, item.getTitle());
      TextView title = (TextView) helper.getView(R.id.title);
      AutoTypeTextView subtitle = (AutoTypeTextView) helper.getView(R.id.subtitle);
      ImageView icon = (ImageView) helper.getView(R.id.icon);

      ProgressLineView progressLine = (ProgressLineView) helper.getView(R.id.progressLineView);
      // Percentage of the cost reached, capped at 100 and truncated; for example 3 points against
      // a cost of 8 gives 3/8*100 = 37.5, shown as 37.
      int progress = getPoints(GoPremiumFreeActivity.this) >= item.getCost() ? 100
          : (int) ((float) getPoints(GoPremiumFreeActivity.this) / (float) item.getCost() * 100);

      if (getPoints(GoPremiumFreeActivity.this) >= item.getCost()) {
        // The first bind of an affordable row after its cost is reached lands here, because
        // onCreate already put rows that were affordable at launch into the set.
        if (!unlockedPositions.contains(helper.getAdapterPosition())) {
          //unlock with animation
          unlockedPositions.add(helper.getAdapterPosition());
          View cover = helper.getView(R.id.locked_cover);
          cover.setVisibility(View.VISIBLE);
          cover.setAlpha(1);
          // Fades the lock cover out over 700 ms. UnlockAnimationListener receives the views and
          // the progress so it can finish the unlocked look once the fade is done.
          cover.animate()
              .alpha(0)
              .setDuration(700)
              .setListener(new UnlockAnimationListener(cover, progressLine, progress, subtitle, GoPremiumFreeActivity.this, title, icon))
              .start();
        } else {
          // Row already unlocked earlier, so the final state is set at once, with no animation.
          helper.setVisible(R.id.locked_cover, false);
          title.setTextColor(getResources().getColor(R.color.white));
          subtitle.setText(R.string.item_unlock);
          icon.setImageResource(R.drawable.ic_tick);
          progressLine.setUpProgress(progress);
        }
      } else {
        // Locked row: dimmed title, a lock icon, and a subtitle formatted with the tier's cost.
        helper.setVisible(R.id.locked_cover, true);
        title.setTextColor(getResources().getColor(R.color.white_trans));
        title.setCompoundDrawables(null, null, null, null);
        subtitle.setText(getString(R.string.watch_x_ad, item.getCost()));
        icon.setImageResource(R.drawable.ic_locked);
        // The progress line still animates toward the partial value, and NoOpAction is passed as a
        // completion callback that does nothing.
        progressLine.animateProgress(progress, NoOpAction.INSTANCE);
      }

      RecyclerView rv = (RecyclerView) helper.getView(R.id.recyclerView);
      if (item.getItems() != null) {
        // Reads the cost of the row above, so an icon row must never sit at position 0; with the
        // current items array they sit at 6 to 8. For example, if the cost above is 10 and points
        // are 13, then leftCost is 3 and the first three icons show as unlocked.
        int prevCost = getData().get(helper.getAdapterPosition() - 1).getCost();
        int leftCost = getPoints(GoPremiumFreeActivity.this) - prevCost;
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(GoPremiumFreeActivity.this, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(new ItemListAdapter(leftCost, item.getItems()));
      } else {
        rv.setVisibility(View.GONE);
      }
    }
  };
  /**
   * Created in onCreate; it is where points are read from and saved to.
   */
  private PointsManager pointsManager;
  /**
   * Cached total from PointsManager. It is refreshed from addPoints' return value and read by
   * every row bind.
   */
  private int points;
  /**
   * Points gained during this visit, reported when the screen is destroyed.
   */
  private int earnedPoints;
  private boolean rewardPending;
  /**
   * Value of the "from" extra, used inside every analytics event name.
   */
  private String source;

  /**
   * Click handler for the dialog's dismiss button.
   */
  private static void dismissDialog(Dialog dialog, View v) {
    dialog.dismiss();
  }

  /**
   * Dismiss handler for the premium dialog, which ends the screen.
   */
  private static void finishOnDismiss(GoPremiumFreeActivity activity, DialogInterface dialog) {
    activity.finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityHelper.init(this);
    setContentView(R.layout.activity_get_free_premium);
    source = getIntent().getStringExtra("from");
    // Defaults to an empty string so event names never contain "null"; with no extra,
    // report("show") sends "p4free__show".
    if (source == null) { source = ""; }
    pointsManager = new PointsManager(this);
    points = pointsManager.getPoints();

    ((TextView) findViewById(R.id.current_points_tv)).setText(String.valueOf(points));
    // Must run before the rows are built, since both loops below index into costs.
    costs = getResources().getIntArray(R.array.free_premium_cost);

    // costs comes from a resource array and must have at least as many entries as itemIds. The
    // loop below also needs the item arrays to be at least as long as costs.
    for (int i = 0; i < itemIds.length; i++) {
      int cost = costs[i];
      // Tiers already affordable at launch are marked here so they bind in the unlocked state
      // without the fade.
      if (points >= cost) {
        unlockedPositions.add(i);
      }
    }

    // The titles array must have at least costs.length entries, because it is indexed in step with
    // costs.
    String[] titleIds = getResources().getStringArray(R.array.free_premium_titles);
    ArrayList<RewardItem> rewardItems = new ArrayList<>(costs.length);
    for (int idx = 0; idx < costs.length; idx++) {
      rewardItems.add(new RewardItem(itemIds[idx], itemImages[idx], titleIds[idx], costs[idx], items[idx]));
    }
    adapter.setNewData(rewardItems);
    ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);

    // Method references keep the two button handlers as plain private methods.
    findViewById(R.id.btn_earn_points).setOnClickListener(this::onEarnPointsClick);
    findViewById(R.id.btn_go_premium).setOnClickListener(this::onGoPremiumClick);

    report("show");
  }

  private void onEarnPointsClick(View v) {
    // When ads are off, the point is granted straight away, with no video.
    if (Features.isAdFree()) {
      addRewardPoints(1);
    } else {
      loadRewardVideo();
    }
  }

  private void loadRewardVideo() {
    log("loadRewardVideo");
    // Disables the button and shows a spinner so a second request can't start while one is
    // loading.
    findViewById(R.id.btn_earn_points).setEnabled(false);
    ((TextView) findViewById(R.id.button_ctv)).setText(R.string.loading);
    findViewById(R.id.progress_earn_point).setVisibility(View.VISIBLE);
    RewardedVideoAd rewardedVideoAd = AdManager.instance.getRewardedAd();
    String unitId = AdConfig.instance.getUnitId(this, AdConfig.instance.getRewardedSlot());
    if (rewardedVideoAd != null) {
      // One listener per load; its rewarded flag links the reward callback to the close callback.
      rewardedVideoAd.load(this, unitId, new RewardedVideoListener() {

        // Set by onRewarded and read on close, so a point is granted only for a video the ad SDK
        // marked as earned.
        private boolean rewarded;

        @Override public void onRewardedVideoStarted() {
          GoPremiumFreeActivity.this.log("onRewardedVideoStarted");
        }

        // Logs and reports the error code, restores the button and shows the code in a toast.
        @Override public void onRewardedVideoAdFailedToLoad(int i) {
          GoPremiumFreeActivity.this.log("onRewardedVideoAdFailedToLoad:" + i);
          report("error");
          resetEarnButton();
          Toast.makeText(GoPremiumFreeActivity.this, "Error: " + i, Toast.LENGTH_LONG).show();
        }

        @Override public void onRewardedVideoCompleted() {
          GoPremiumFreeActivity.this.log("onRewardedVideoCompleted");
        }

        // The point is added only when the ad closes after onRewarded. Clearing the flag first
        // keeps a repeated close from granting the point twice.
        @Override public void onRewardedVideoAdClosed() {
          GoPremiumFreeActivity.this.log("onRewardedVideoAdClosed");
          rewardPending = false;
          if (rewarded) {
            rewarded = false;
            addRewardPoints(1);
          }
        }

        @Override public void onRewardedVideoAdOpened() {
          GoPremiumFreeActivity.this.log("onRewardedVideoAdOpened");
        }

        // Shows the video as soon as it loads, and restores the button beforehand so it is ready
        // when the ad closes.
        @Override public void onRewardedVideoAdLoaded() {
          GoPremiumFreeActivity.this.log("onRewardedVideoAdLoaded");
          resetEarnButton();
          report("showVideo");
          rewardedVideoAd.show();
        }

        @Override public void onRewarded(int amount) {
          GoPremiumFreeActivity.this.log("onRewarded:" + amount);
          rewarded = true;
        }
      });
    } else {
      // With no rewarded ad provider, the button goes straight back to its normal state instead of
      // staying in loading.
      resetEarnButton();
    }
  }

  /**
   * Reports the gain, saves it and adds it to earnedPoints. The cached total is taken from
   * addPoints' return value so that it matches what is stored.
   */
  private void addRewardPoints(int value) {
    report("gained" + value);
    earnedPoints += value;
    points = pointsManager.addPoints(value);
    log("onRewarded. watchedAdCount: " + points);
    // checkUnlocks is deferred until the reward animation calls back, so rows change only after
    // the flying number reaches the counter.
    showRewardAnimation(value, () -> {
      runCheckUnlocks(GoPremiumFreeActivity.this);
      return Unit.INSTANCE;
    });
  }

  /**
   * restores the earn button once the ad request has finished
   */
  private void resetEarnButton() {
    findViewById(R.id.btn_earn_points).setEnabled(true);
    ((TextView) findViewById(R.id.button_ctv)).setText(R.string.watch_ad);
    findViewById(R.id.progress_earn_point).setVisibility(View.GONE);
  }

  /**
   * Static entry point used as the reward animation's callback.
   */
  public static void runCheckUnlocks(GoPremiumFreeActivity it) { it.checkUnlocks();}

  /**
   * Returns the live set itself, so changes made by a caller affect which rows animate.
   */
  public static HashSet getUnlockedPositions(GoPremiumFreeActivity it) {
    return it.unlockedPositions;
  }

  /**
   * Static read of the cached points, used by the row binder and RewardFlyListener.
   */
  public static int getPoints(GoPremiumFreeActivity it) {
    return it.points;
  }

  /**
   * this is for after rewards accepted
   */
  private void checkUnlocks() {
    // Scans from the most expensive tier down and stops at the first one the points cover. For
    // example, with costs 2, 5 and 9 and 6 points, it skips 9, stops at 5 and scrolls there.
    for (int i = itemIds.length - 1; i >= 0; i--) {
      int threshold = costs[i];
      log("check cost: " + threshold);
      if (points < threshold) { continue; }
      // Runs whenever the points reach the last tier's cost, so every later reward also sets
      // premium, posts the event and opens the dialog again.
      if (i == itemIds.length - 1) {
        pointsManager.setPremium(true);
        EventBus.getDefault().post(new PremiumEvent(true, false));
        report("premium");
        showPremiumDialog();
      }
      String key = itemIds[i];
      log("onRewarded. update " + key + ", " + threshold + ", " + pointsManager.getValue(key));
      List<RewardItem> data = adapter.getData();
      // The row after the reached one may hold an icon list, and pointsPast is how many points lie
      // past the reached cost.
      if (i < itemIds.length - 1) {
        RewardItem item = data.get(i + 1);
        if (item.getItems() != null) {
          String nextKey = item.getId();
          int pointsPast = points - threshold;
          if (pointsPast > 0) {
            // pointsPast is used as an index into the next row's icon list. The values looked up
            // here go only into the log line; nothing here writes to PointsManager.
            int iconPoints = item.getItems().get(pointsPast).getPoints();
            log("onRewarded. update " + key + ", " + pointsPast + ", " + threshold + ", " + pointsManager.getValue(nextKey + iconPoints));
          }
        }
      }
      ((RecyclerView) findViewById(R.id.recyclerView)).scrollToPosition(i);
      break;
    }
    // Runs even when no tier is reached. Rebinding every row is what starts the fade on rows whose
    // cost has just been passed.
    adapter.notifyDataSetChanged();
  }

  private void showPremiumDialog() {
    // Both buttons end in dialog.dismiss(), and the dismiss listener then finishes the activity,
    // so the screen always closes after premium is granted.
    Dialog dialog = new Dialog(this, R.style.MGDialog);
    dialog.setContentView(R.layout.dialog_become_premium2);
    dialog.show();
    dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> shareApp(GoPremiumFreeActivity.this, dialog, v));
    dialog.findViewById(R.id.btn_dismiss).setOnClickListener(v -> dismissDialog(dialog, v));
    dialog.setOnDismissListener((dlg) -> finishOnDismiss(GoPremiumFreeActivity.this, dlg));
  }

  private static void shareApp(GoPremiumFreeActivity activity, Dialog dialog, View v) {
    // Opens a share intent built from this app's package name, then closes the dialog and, through
    // it, the screen.
    IntentLauncher.launch(activity, ShareHelper.buildShareIntent(activity.getPackageName()));
    dialog.dismiss();
  }

  private void onGoPremiumClick(View v) {
    // Opens the paid premium purchase flow, tagged "freePremium".
    BillingManager.Companion.showPremium(BillingManager.premiumSku, GoPremiumFreeActivity.this, "freePremium", null);
  }

  private void report(String value) {
    // Builds the event name from the source and the value; for example, source "menu" with value
    // "gained1" gives "p4free_menu_gained1".
    Analytics.logEvent(this, "p4free_" + source + '_' + value);
  }

  /**
   * animate the rewarded points, and call the callback function for the rest animations.
   */
  private void showRewardAnimation(int value, Function0<Unit> callback) {
    // Resets the overlay so it can replay on every reward: background opaque, container
    // transparent but visible, label opaque, and the number set to "+value".
    View layout_rewarded_points = findViewById(R.id.layout_rewarded_points);
    View background = findViewById(R.id.bcg_rewarded_points);
    background.setAlpha(1f);
    layout_rewarded_points.setAlpha(0f);
    layout_rewarded_points.setVisibility(View.VISIBLE);
    TextView rewarded_points_text = (TextView) findViewById(R.id.rewarded_points_text);
    rewarded_points_text.setAlpha(1f);
    TextView rewarded_points_number = (TextView) findViewById(R.id.rewarded_points_number);
    rewarded_points_number.setText("+" + value);

    // Fades the container in over 450 ms. RewardAnimationListener receives the views and the
    // callback so the later steps and checkUnlocks run after this fade.
    layout_rewarded_points.animate()
        .alpha(1f)
        .setDuration(450)
        .setListener(new RewardAnimationListener(rewarded_points_text, background, this, rewarded_points_number, layout_rewarded_points, callback))
        .start();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Sends the session's total gain, for example "leave_3" after three rewards.
    report("leave_" + earnedPoints);
  }

  /**
   * Static holder for the launch helper.
   */
  public static final class Companion {
    private Companion() {}

    /**
     * Public constructor that ignores its marker argument and calls the private one.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Starts this screen with the given source stored in the "from" extra, which onCreate reads.
     */
    public final void start2(@NonNull Context context, @NonNull String source) {
      context.startActivity(new Intent(context, GoPremiumFreeActivity.class).putExtra("from", source));
    }
  }

  /**
   * Callback that does nothing and returns Unit, used where an API requires a completion action.
   */
  static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
      super(0);
    }

    public final void run() {
      // no op
    }

    @Override public Unit invoke() {
      run();
      return Unit.INSTANCE;
    }
  }

  /**
   * Last step of the reward animation: it moves the "+N" text onto the points counter, then
   * refreshes the counter and hands control to the callback.
   */
  public static final class RewardFlyListener extends AnimatorListenerAdapter {
    private final TextView flyingText;
    private final View background;
    private final Function0<Unit> callback;
    private final GoPremiumFreeActivity activity;

    RewardFlyListener(GoPremiumFreeActivity activity, TextView flyingText, View background, Function0<Unit> callback) {
      this.activity = activity;
      this.flyingText = flyingText;
      this.background = background;
      this.callback = callback;
    }

    /**
     * Screen positions are read at this moment, after the earlier animation has finished and the
     * layout has settled.
     */
    @Override public void onAnimationEnd(Animator animation) {
      int[] targetLoc = new int[2];
      int[] sourceLoc = new int[2];
      activity.findViewById(R.id.current_points_tv).getLocationOnScreen(targetLoc);
      flyingText.getLocationOnScreen(sourceLoc);
      activity.log("from: " + sourceLoc + " to " + targetLoc);

      AnimationSet set = new AnimationSet(true);
      // The translation is the screen offset from the flying text to the counter. For example, a
      // source at (100, 800) and a target at (40, 120) move it by (-60, -680).
      TranslateAnimation ta = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0f,
          Animation.ABSOLUTE, targetLoc[0] - sourceLoc[0],
          Animation.RELATIVE_TO_SELF, 0f,
          Animation.ABSOLUTE, targetLoc[1] - sourceLoc[1]
      );
      // The scale has no pivot arguments, so it shrinks toward the view's top-left corner to a
      // third of its size while it moves.
      ScaleAnimation sa = new ScaleAnimation(1f, 0.33f, 1f, 0.33f);
      AlphaAnimation aa = new AlphaAnimation(1f, 0.3f);
      set.addAnimation(sa);
      set.addAnimation(ta);
      set.addAnimation(aa);
      set.setDuration(500);
      // With fill-after off, the text returns to its place once the animation ends, ready for the
      // next reward.
      set.setFillAfter(false);

      set.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) { }

        @Override public void onAnimationEnd(Animation animation) {
          ((TextView) activity.findViewById(R.id.current_points_tv)).setText(String.valueOf(getPoints(activity)));
          background.setVisibility(View.GONE);
          // The callback runs last, after the overlay is hidden; from addRewardPoints this is
          // runCheckUnlocks.
          callback.invoke();
        }

        @Override public void onAnimationRepeat(Animation animation) { }
      });
      flyingText.startAnimation(set);
    }
  }

  /**
   * One icon in a tier's strip: a points value and a drawable.
   */
  static final class PremiumIcon {
    private final int points;
    private final int imageRes;

    public PremiumIcon(int points, int imageRes) {this.points = points;this.imageRes = imageRes;}

    public int getImageRes() { return imageRes; }

    public int getPoints() { return points; }
  }

  /**
   * Unlock follow-up for a row: it types the unlock text, then switches the title to white and the
   * icon to a tick.
   */
  static final class UnlockTypeAction extends Lambda<Unit> implements Function0<Unit> {
    private final AutoTypeTextView typingView;
    private final GoPremiumFreeActivity activity;
    private final TextView titleView;
    private final ImageView iconView;

    UnlockTypeAction(AutoTypeTextView typingView, GoPremiumFreeActivity activity, TextView titleView, ImageView iconView) {
      super(0);
      this.typingView = typingView;
      this.activity = activity;
      this.titleView = titleView;
      this.iconView = iconView;
    }

    private static void showUnlocked(TextView titleView, GoPremiumFreeActivity activity, ImageView iconView) {
      titleView.setTextColor(activity.getResources().getColor(R.color.white));
      iconView.setImageResource(R.drawable.ic_tick);
    }

    public final void typeUnlockText() {
      // Types the text at a TypingOption of 50, and the lambda applies the unlocked colours once
      // typing ends.
      typingView.typeText(activity.getString(R.string.item_unlock), new TypingOption(50), () -> showUnlocked(titleView, activity, iconView));
    }

    @Override public Unit invoke() {
      typeUnlockText();
      return Unit.INSTANCE;
    }
  }

  /**
   * Immutable data for one tier row. items is null for rows that have no icon strip.
   */
  static final class RewardItem {
    private final String id;
    private final int imageRes;
    private final String title;
    private final int cost;
    private final ArrayList<PremiumIcon> items;

    public RewardItem(String id, int imageRes, String title, int cost, ArrayList<PremiumIcon> items) {this.id = id;this.imageRes = imageRes;this.title = title;this.cost = cost;this.items = items;}

    public int getImageRes() { return imageRes; }

    public int getCost() { return cost; }

    public String getId() { return id; }

    public ArrayList<PremiumIcon> getItems() { return items; }

    public String getTitle() { return title; }
  }

  /**
   * Horizontal icon strip where the first unlockedCount positions show as unlocked.
   */
  public static final class ItemListAdapter extends BaseQuickAdapter<PremiumIcon, BaseViewHolder> {
    final int unlockedCount;

    ItemListAdapter(int unlockedCount, ArrayList<PremiumIcon> data) {
      super(R.layout.item_go_premium_free_item, data);
      this.unlockedCount = unlockedCount;
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, @NonNull PremiumIcon it) {
      helper.setImageResource(R.id.image, it.getImageRes());
      // Zero or a negative count leaves every icon locked; for example, with a count of 3,
      // positions 0, 1 and 2 are unlocked and position 3 onward stays locked.
      if (unlockedCount > 0 && helper.getAdapterPosition() < unlockedCount) {
        //it has unlocked
        helper.setVisible(R.id.locked_view, false);
        helper.setImageResource(R.id.locked_icon, R.drawable.ic_premium_tick);
      } else {
        helper.setVisible(R.id.locked_view, true);
        helper.setImageResource(R.id.locked_icon, R.drawable.ic_p_lock);
      }
    }
  }
}
