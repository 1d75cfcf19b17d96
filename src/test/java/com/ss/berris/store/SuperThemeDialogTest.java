/*
 * Exercises SuperThemeDialog, which asks for a number of rewarded videos before a theme may be
 * applied. show() opens a fresh dialog on a plain activity each time and adds every Status its
 * callback receives to got; texts and the progress line are read through the dialog's findView.
 * The video count comes from RemoteConfig, 3 by default as the first test shows, or from a value
 * put in RemoteValues. tearDown clears those values and the static ad switches.
 */
package com.ss.berris.store;

import static com.ss.berris.store.EarnPointDialogTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ss.a2is.green.R;
import com.ss.berris.impl.Features;
import com.ss.common.ads.AdNetwork;
import com.ss.views.ProgressLineView;

import config.RemoteConfig;
import config.RemoteValues;
import indi.shinado.piping.bridge.IConfigBridge.Status;
import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuperThemeDialogTest {
    private final List<Status> got = new ArrayList<>();
    private SuperThemeDialog d;

    @After
    public void tearDown() {
        RemoteValues.clear();
        AdNetwork.setFailLoads(false);
        Features.setAdFree(false);
    }

    private void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        d = new SuperThemeDialog(activity, "superTheme", null, true);
        // The callback is a Kotlin function returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        d.showWithCallback(s -> {
            got.add(s);
            return Unit.INSTANCE;
        });
        idle();
    }

    private void click(int id) {
        d.findView(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) d.findView(id)).getText().toString();
    }

    @Test
    public void eachRewardAdvancesUntilTheRemoteCount() {
        // Progress is the integer share watched: 1 of 3 gives 33, and 3 of 3 gives 100.
        show();
        assertTrue(text(R.id.apply_super_theme_subtitle).contains("3 videos"));
        assertEquals("Watched 0, 3 more to go.", text(R.id.hint_ctv));
        click(R.id.btn_earn_points);
        assertEquals("Watched 1, 2 more to go.", text(R.id.hint_ctv));
        assertEquals("Watch 2 more", text(R.id.button_ctv));
        assertEquals(33, ((ProgressLineView) d.findView(R.id.progressLineView)).getProgress());
        assertEquals(Status.WATCHED, d.getStatus());
        click(R.id.btn_earn_points);
        click(R.id.btn_earn_points);
        assertEquals(Status.REWARDED, d.getStatus());
        assertEquals(100, ((ProgressLineView) d.findView(R.id.progressLineView)).getProgress());
        assertEquals(d.getContext().getString(R.string.ready_to_apply), text(R.id.hint_ctv));
        assertEquals(d.getContext().getString(R.string.apply), text(R.id.button_ctv));
        // The callback stays silent while videos are watched and even at REWARDED; only the next
        // tap, with the button now labelled apply, reports APPLIED, and only once.
        assertTrue(got.isEmpty());
        click(R.id.btn_earn_points);
        assertEquals(Collections.singletonList(Status.APPLIED), got);
    }

    @Test
    public void skippedAdsRewardEachLoadAndCancelReportsNoAd() {
        // Two videos are required here. Ad-free mode with failing loads still counts each tap as a
        // watched video.
        RemoteValues.set(RemoteConfig.Companion.getKeySuperThemeAdCount(), "2");
        Features.setAdFree(true);
        AdNetwork.setFailLoads(true);
        show();
        click(R.id.btn_earn_points);
        assertEquals("Watched 1, 1 more to go.", text(R.id.hint_ctv));
        // Cancelling after one of two videos reports AD_NOT_DISPLAYED.
        click(R.id.btn_cancel);
        assertEquals(Collections.singletonList(Status.AD_NOT_DISPLAYED), got);

        got.clear();
        // The new dialog starts from zero again and reaches REWARDED after exactly two taps.
        show();
        click(R.id.btn_earn_points);
        click(R.id.btn_earn_points);
        assertEquals(Status.REWARDED, d.getStatus());
    }
}
