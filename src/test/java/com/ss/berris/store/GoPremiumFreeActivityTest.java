/*
 * Drives GoPremiumFreeActivity, where watched ads become points that unlock reward rows and, at
 * the last cost, premium status. Each test seeds a point count in the "prefs" preferences and
 * launches the activity from the intent that Companion.start2 builds. It then reads the points
 * label, the row subtitles and lock views, StatusChecker's status and the lines logged under the
 * Analytics tag. AdNetwork.setFailLoads and Features.setAdFree are static switches shared by every
 * test, so tearDown turns both off again.
 */
package com.ss.berris.store;

import static com.ss.berris.store.EarnPointDialogTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.a2is.green.R;
import com.ss.berris.impl.Features;
import com.ss.berris.status.StatusChecker;
import com.ss.common.ads.AdNetwork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoPremiumFreeActivityTest {
    /**
     * Set by start(), so every test calls start before touching the activity.
     */
    private GoPremiumFreeActivity activity;

    @After
    public void tearDown() {
        AdNetwork.setFailLoads(false);
        Features.setAdFree(false);
    }

    /**
     * The points are committed synchronously before launch, so the activity sees them when it is
     * created. The activity is built from the intent start2 actually started, which carries the
     * "menu" source that shows up in event names such as p4free_menu_show.
     */
    private void start(int points) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("points", points).commit();
        GoPremiumFreeActivity.Companion.start2(launcher, "menu");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        activity = Robolectric.buildActivity(GoPremiumFreeActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Scrolls first because RecyclerView binds only rows near the visible area, and
     * findViewHolderForAdapterPosition gives null for a row that is not bound.
     */
    private View row(int position) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void tapWatch() {
        activity.findViewById(R.id.btn_earn_points).performClick();
        idle();
    }

    /**
     * Matches the whole message exactly, so a log line that only starts with the event does not
     * count.
     */
    private boolean logged(String event) {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals(event));
    }

    @Test
    public void showsPointsAndRows() {
        start(12);
        assertEquals("12", text(activity.getWindow().getDecorView(), R.id.current_points_tv));
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View colors = row(0);
        assertEquals("Colors", text(colors, R.id.title));
        assertEquals("Unlocked", text(colors, R.id.subtitle));
        assertEquals(View.INVISIBLE, colors.findViewById(R.id.locked_cover).getVisibility());
        // widget row: the points past the previous row's cost (10) unlock its first icons
        View widgets = row(6);
        // The subtitle gives the row's whole cost, 18 here, not the ads still missing; row 5
        // likewise reads 10 while only 9 points are held.
        assertEquals("Watch 18 ads to unlock", text(widgets, R.id.subtitle));
        RecyclerView icons = widgets.findViewById(R.id.recyclerView);
        assertEquals(8, icons.getAdapter().getItemCount());
        // Worked case: 12 points minus the 10 of the previous row leaves 2, so icons 0 and 1 hide
        // their lock and icon 2 shows it.
        for (int i = 0; i < 3; i++) {
            int lock = icons.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.locked_view).getVisibility();
            assertEquals(i < 2 ? View.INVISIBLE : View.VISIBLE, lock);
        }
        assertTrue(logged("p4free_menu_show"));
    }

    @Test
    public void watchedAdBecomesAPointAndUnlocksARow() {
        // Nine points is one short of row 5's cost of 10.
        start(9);
        assertEquals("Watch 10 ads to unlock", text(row(5), R.id.subtitle));
        activity.findViewById(R.id.btn_earn_points).performClick();
        // Checked before idling, so the +1 label appears on the click itself, while the points
        // label and the row change only after idling.
        assertEquals("+1", text(activity.getWindow().getDecorView(), R.id.rewarded_points_number));
        idle();
        assertEquals("10", text(activity.getWindow().getDecorView(), R.id.current_points_tv));
        View row = row(5);
        assertEquals("Unlocked", text(row, R.id.subtitle));
        // A row unlocked by earning hides its cover with GONE, whereas row 0, unlocked from the
        // start, uses INVISIBLE.
        assertEquals(View.GONE, row.findViewById(R.id.locked_cover).getVisibility());
        assertTrue(logged("p4free_menu_gained1"));
    }

    @Test
    public void lastCostGrantsPremium() {
        // 79 points plus one watched ad reaches 80, the last cost. That moves StatusChecker's
        // status from 0 to 1 and shows a dialog whose OK button starts a chooser wrapping an
        // ACTION_SEND share, closes the dialog and finishes the activity.
        start(79);
        assertEquals(0, new StatusChecker(activity).getStatus());
        tapWatch();
        assertEquals(1, new StatusChecker(activity).getStatus());
        Dialog premium = ShadowDialog.getLatestDialog();
        premium.findViewById(R.id.btn_ok).performClick();
        idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertFalse(premium.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adFreeFailedLoadAndGoPremium() {
        Features.setAdFree(true);
        AdNetwork.setFailLoads(true);
        // In ad-free mode a failing load still earns the point, taking 0 to 1.
        start(0);
        tapWatch();
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.current_points_tv));

        Features.setAdFree(false);
        // With ad-free off the same failure only shows the toast "Error: 3" and restores the
        // button, its label and the progress view, keeping the 1 point.
        tapWatch();
        assertEquals("Error: 3", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_earn_points).isEnabled());
        assertEquals(activity.getString(R.string.watch_ad), text(activity.getWindow().getDecorView(), R.id.button_ctv));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_earn_point).getVisibility());
        assertEquals(1, activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("points", 0));

        // Go premium runs the billing stub, which answers not purchased unless
        // BillingService.recordPurchase ran. So the log line reads not_purchased, the status stays
        // 0 and the activity stays open.
        activity.findViewById(R.id.btn_go_premium).performClick();
        idle();
        assertTrue(logged("billing_freePremium not_purchased"));
        assertEquals(0, new StatusChecker(activity).getStatus());
        assertFalse(activity.isFinishing());
    }
}
