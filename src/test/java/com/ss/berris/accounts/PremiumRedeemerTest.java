/*
 * Checks redeeming premium codes stored as "Premium" rows. A code succeeds when it is unowned, or
 * when the signed-in user owns it and it is VIP or bound to this package; otherwise it fails with
 * a reason. Success means a status of 1, a single PremiumStatusEvent(true), a dialog with an OK
 * button, and the code kept under "premium_code". Tests reach redemption through the input dialog
 * or by calling redeem directly, while the test object listens on EventBus. The redeemer's own bus
 * registration is removed in tearDown.
 */
package com.ss.berris.accounts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.content.*;
import android.os.Looper;
import android.widget.*;

import com.ss.a2is.green.R;
import com.ss.berris.event.PremiumStatusEvent;
import com.ss.berris.status.StatusChecker;
import com.ss.common.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.*;

import indi.shinado.piping.account.*;
import indi.shinado.piping.saas.CloudStore;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PremiumRedeemerTest {
    private BaseActivity activity;
    private PremiumRedeemer redeemer;
    /**
     * Counts runs of the callback passed to showRedeemInput.
     */
    private int thenCalls;
    /**
     * isPremium values from each PremiumStatusEvent, in the order posted.
     */
    private final List<Boolean> premiumEvents = new ArrayList<>();

    @Subscribe
    public void onPremium(PremiumStatusEvent e) {
        premiumEvents.add(e.isPremium);
    }

    @Before
    public void setUp() {
        CloudStore.clear();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        redeemer = new PremiumRedeemer(activity);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Removes the redeemer's bus subscription first so a later test's events cannot reach this
        // redeemer.
        redeemer.unregisterBus();
        EventBus.getDefault().unregister(this);
        CloudStore.clear();
    }

    private static void seed(String code, String userId, String pkg, boolean vip) throws Exception {
        // Map.of rejects null values, so the nullable owner and package are added with put on a
        // HashMap copy.
        Map<String, Object> row = new HashMap<>(Map.of("code", code, "isVIP", vip));
        row.put("userId", userId);
        row.put("packageName", pkg);
        CloudStore.save("Premium", null, row);
    }

    private static Map<String, Object> row(String code) throws Exception {
        // get(0) throws if no row has this code, so it is only used for seeded codes.
        return CloudStore.find("Premium", Map.of("code", code)).get(0);
    }

    private void signIn() {
        new UserManager(activity).login(new UserInfo("u1", "ann@x.com", "Ann", null), 1);
    }

    private void showInput() {
        redeemer.showRedeemInput(() -> {
            thenCalls++;
            // The callback is a Kotlin function returning Unit, so the lambda must hand back
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    private Dialog enter(String code) {
        showInput();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.redeem_code_input)).setText(code);
        input.findViewById(R.id.btn_go_redeem).performClick();
        // Runs posted work so the redemption has settled before the returned dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return input;
    }

    private void assertSucceeded(String code) {
        assertEquals(1, new StatusChecker(activity).getStatus());
        assertEquals(List.of(true), premiumEvents);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals(code, activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("premium_code", null));
    }

    private void assertFailed(int reason) {
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The failure message is the hint with the reason string inserted, for example
        // redeem_code_not_found.
        assertEquals(activity.getString(R.string.redeem_premium_failed_hint, activity.getString(reason)), msg.getText().toString());
        assertEquals(0, new StatusChecker(activity).getStatus());
        assertTrue(premiumEvents.isEmpty());
    }

    @Test
    public void redeemInputClaimsAnUnownedCode() throws Exception {
        seed("C1", null, null, false);
        signIn();
        // On success the input dialog is closed.
        assertFalse(enter("C1").isShowing());
        assertSucceeded("C1");
        Map<String, Object> row = row("C1");
        // Claiming writes the user's id, nickname and email onto the row, and binds it to this
        // package.
        assertEquals(List.of("u1", "Ann", "ann@x.com", activity.getPackageName()),
                Arrays.asList(row.get("userId"), row.get("nickname"), row.get("email"), row.get("packageName")));
    }

    @Test
    public void vipCodeIsClaimedWithoutPackage() throws Exception {
        // An empty userId counts as unowned too. A VIP claim fills in the user but leaves
        // packageName null.
        seed("V1", "", null, true);
        signIn();
        redeemer.redeem("V1");
        assertSucceeded("V1");
        assertEquals("u1", row("V1").get("userId"));
        assertNull(row("V1").get("packageName"));
    }

    @Test
    public void ownCodeSucceedsForVipOrThisPackage() throws Exception {
        // V2 succeeds because it is VIP despite its other package. P2 is not VIP but matches this
        // package.
        seed("V2", "u1", "other.app", true);
        seed("P2", "u1", activity.getPackageName(), false);
        signIn();
        redeemer.redeem("V2");
        redeemer.redeem("P2");
        assertEquals(List.of(true, true), premiumEvents);
    }

    @Test
    public void unknownOrEmptyCodeIsNotFound() throws Exception {
        seed("C1", null, null, false);
        signIn();
        redeemer.redeem("nope");
        assertFailed(R.string.redeem_code_not_found);
        // An empty code fails the same way as an unknown one.
        enter("");
        assertFailed(R.string.redeem_code_not_found);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Only one showInput call was made, so dismissing the latest dialog ends that single flow
        // and then runs exactly once.
        assertEquals(1, thenCalls);
    }

    @Test
    public void otherPackageOtherUserOrCloudFailureFails() throws Exception {
        // C1 is this user's code but bound to another package and not VIP, so its package check
        // fails. C2 belongs to u2, so its user check fails and its owner is left as u2.
        seed("C1", "u1", "other.app", false);
        seed("C2", "u2", null, true);
        signIn();
        redeemer.redeem("C1");
        assertFailed(R.string.redeem_package_not_matched);
        redeemer.redeem("C2");
        assertFailed(R.string.redeem_user_not_matched);
        assertEquals("u2", row("C2").get("userId"));
        // A store failure is reported with the generic failed string.
        CloudStore.setFailing(true);
        redeemer.redeem("C1");
        assertFailed(R.string.failed);
    }

    @Test
    public void cancelAndBackRunThen() {
        showInput();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        redeemer.unregisterBus();
        showInput();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the cancel button and a back press end the input flow, one then call each.
        assertEquals(2, thenCalls);
    }

    @Test
    public void signedOutRedeemSignsInThenGoesOn() throws Exception {
        seed("C1", null, null, false);
        enter("C1");
        // While signed out, entering a code starts LoginActivity and grants nothing yet.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, new StatusChecker(activity).getStatus());

        shadowOf(AccountManager.get(activity)).addAccount(new Account("bob@x.com", "com.google"));
        // Completing sign-in with an account resumes the pending redemption without the code being
        // entered again. The row takes the new user's id.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertSucceeded("C1");
        assertEquals(new UserManager(activity).getUser().id, row("C1").get("userId"));
    }
}
