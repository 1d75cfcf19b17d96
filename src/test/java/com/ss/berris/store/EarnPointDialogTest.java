/*
 * Checks EarnPointDialog: its layout for each source string, rewarded ads, going premium, and the
 * Status passed to its callback. Statuses are collected in order, and expect compares and then
 * clears them. RemoteValues overrides remote config and AdNetwork.setFailLoads makes ad loads
 * fail; tearDown resets both. The "apply_4_free" campaign count in InternalConfigs tracks free
 * applies and is checked after dismissal flows.
 */
package com.ss.berris.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.a2is.green.R;
import com.ss.common.ads.AdNetwork;

import billing.BillingService;
import config.RemoteConfig;
import config.RemoteValues;
import indi.shinado.piping.bridge.IConfigBridge.Status;
import indi.shinado.piping.config.InternalConfigs;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EarnPointDialogTest {
    private Activity activity;
    private final List<Status> got = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RemoteValues.clear();
        // Resetting here keeps one test's config overrides and failing loads out of the next.
        AdNetwork.setFailLoads(false);
    }

    private EarnPointDialog show(String from) {
        EarnPointDialog d = new EarnPointDialog(activity, from, null, true);
        d.showWithCallback(s -> {
            got.add(s);
            return Unit.INSTANCE;
        });
        idle();
        return d;
    }

    static void idle() {
        // Advances virtual time by 30 seconds so ad loads and delayed steps finish without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    private static void click(EarnPointDialog d, int id) {
        d.findView(id).performClick();
        idle();
    }

    private static String text(EarnPointDialog d, int id) {
        return ((TextView) d.findView(id)).getText().toString();
    }

    /**
     * Clearing lets a test check each phase's statuses on their own.
     */
    private void expect(Status... statuses) {
        assertEquals(Arrays.asList(statuses), got);
        got.clear();
    }

    @Test
    public void layoutFollowsFrom() {
        for (String from : new String[]{"plugin1", "unlock2"}) {
            EarnPointDialog d = show(from);
            assertNotNull(d.findView(R.id.wallpaper));
            // A source ending in "1" fills the plugin2 slot icon; otherwise plugin1 is filled.
            int slotIcon = from.endsWith("1") ? R.id.plugin2 : R.id.plugin1;
            assertNotNull(((ImageView) d.findView(slotIcon)).getDrawable());
            d.dismissDialog();
        }
        assertTrue(text(show("EP"), R.id.hint_tv).contains("Premium"));
        assertTrue(text(show("removeAd"), R.id.watch_ad_tv).contains("24 hours"));
        assertNotNull(show("theme").findView(R.id.theme_screenshot));
        EarnPointDialog keyboard = show("keyboard");
        assertTrue(keyboard.isShowing());
        assertNull(keyboard.findView(R.id.theme_screenshot));
        assertNull(keyboard.findView(R.id.plugin1));
        // Showing the dialogs, whatever the source, reports no status on its own.
        assertTrue(got.isEmpty());
    }

    @Test
    public void watchTurnsTheButtonIntoApply() {
        EarnPointDialog d = show("theme");
        // The first tap plays the ad and turns the button into apply. The second tap reports
        // APPLIED and closes.
        click(d, R.id.btn_earn_points);
        assertEquals(activity.getString(R.string.ready_to_apply), text(d, R.id.hint_ctv));
        assertEquals(activity.getString(R.string.apply), text(d, R.id.button_ctv));
        assertTrue(got.isEmpty());
        click(d, R.id.btn_earn_points);
        expect(Status.APPLIED);
        assertFalse(d.isShowing());
    }

    @Test
    public void rewardBranchesReportApplied() {
        RemoteValues.set(RemoteConfig.Companion.getKeyApplyOnReward(), "true");
        // With apply-on-reward on, a single watch reports APPLIED straight away.
        click(show("theme"), R.id.btn_earn_points);
        expect(Status.APPLIED);
        RemoteValues.clear();

        // The applyKeyboard source applies as soon as it is shown, with no tap.
        EarnPointDialog keyboard = show("applyKeyboard");
        expect(Status.APPLIED);
        assertFalse(keyboard.isShowing());

        click(show("removeAd"), R.id.btn_earn_points);
        Dialog removed = ShadowDialog.getLatestDialog();
        assertTrue(removed.isShowing());
        assertTrue(((TextView) removed.findViewById(R.id.console_ad_removed_tv)).getText().toString().contains("24 hours"));
        // For removeAd, a separate confirmation dialog mentioning 24 hours is shown along with
        // APPLIED.
        expect(Status.APPLIED);
    }

    @Test
    public void goPremiumNotPurchasedKeepsTheDialog() {
        EarnPointDialog d = show("theme");
        click(d, R.id.btn_go_premium);
        AlertDialog premium = ShadowAlertDialog.getLatestAlertDialog();
        premium.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(got.isEmpty());
        // Confirming premium without a purchase reports nothing and keeps the dialog open.
        assertTrue(d.isShowing());
    }

    @Test
    public void purchasedIsReportedFirst() {
        RemoteValues.set(RemoteConfig.Companion.getKeyInterstitialOnDismiss(), "true");
        BillingService.recordPurchase(activity);
        EarnPointDialog d = show("theme");
        click(d, R.id.btn_go_premium);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        expect(Status.PURCHASED);
        assertFalse(d.isShowing());
        // A recorded purchase reports PURCHASED ahead of anything else. The apply-for-free count
        // stays at 0, so that flow never ran.
        assertEquals(0, new InternalConfigs(activity).getCampaignDisplayTimes("apply_4_free"));
    }

    @Test
    public void dismissReportsInOrder() {
        // a loaded interstitial is shown and reports the status when it closes
        RemoteValues.set(RemoteConfig.Companion.getKeyInterstitialOnDismiss(), "true");
        EarnPointDialog d = show("keyboard");
        click(d, R.id.btn_earn_points);
        click(d, R.id.btn_cancel);
        expect(Status.REWARDED);
        // The rewarded status comes with an "ad_2 loaded" analytics log.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("ad_2 loaded")));
        // none loaded: AD_NOT_DISPLAYED
        click(show("keyboard"), R.id.btn_cancel);
        expect(Status.AD_NOT_DISPLAYED);
        // The status is the same whether or not interstitial-on-dismiss is set.
        RemoteValues.clear();
        click(show("keyboard"), R.id.btn_cancel);
        expect(Status.AD_NOT_DISPLAYED);

        // FAILED and CAMPAIGN_DISPLAYED come before apply-for-free
        AdNetwork.setFailLoads(true);
        d = show("theme");
        click(d, R.id.btn_earn_points);
        click(d, R.id.btn_cancel);
        // With loads failing, a watch attempt followed by cancel reports FAILED.
        expect(Status.FAILED);
        AdNetwork.setFailLoads(false);
        d = show("theme");
        // Marking a campaign as shown makes cancel report CAMPAIGN_DISPLAYED.
        d.onCampaignDisplayed();
        click(d, R.id.btn_cancel);
        expect(Status.CAMPAIGN_DISPLAYED);

        // otherwise a source that allows it goes to apply-for-free, which plays an ad
        click(show("theme"), R.id.btn_cancel);
        expect(Status.APPLIED);
        // This one apply-for-free run raises the campaign count to 1.
        assertEquals(1, new InternalConfigs(activity).getCampaignDisplayTimes("apply_4_free"));
    }

    @Test
    public void applyLimitGoesStraightToTheFlow() {
        // The first two shows display the dialog, and each cancel leads to an applied free run.
        for (int i = 0; i < 2; i++) {
            EarnPointDialog d = show("theme");
            assertTrue(d.isShowing());
            click(d, R.id.btn_cancel);
        }
        expect(Status.APPLIED, Status.APPLIED);

        // Once two free applies are used, the next show skips the dialog and runs the flow
        // directly, bringing the count to 3.
        assertFalse(show("theme").isShowing());
        expect(Status.APPLIED);
        assertEquals(3, new InternalConfigs(activity).getCampaignDisplayTimes("apply_4_free"));

        AdNetwork.setFailLoads(true);
        assertFalse(show("theme").isShowing());
        expect(Status.AD_NOT_DISPLAYED);
        // A run whose ad fails reports AD_NOT_DISPLAYED and leaves the count unchanged at 3.
        assertEquals(3, new InternalConfigs(activity).getCampaignDisplayTimes("apply_4_free"));

        RemoteValues.set(RemoteConfig.Companion.getKeyApply4FreeLimit(), "5");
        // Raising the limit to 5 above the count of 3 brings the dialog back.
        assertTrue(show("theme").isShowing());
        assertTrue(got.isEmpty());
    }
}
