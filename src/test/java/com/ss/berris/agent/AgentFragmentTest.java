/*
 * Checks AgentFragment's agent card: name or sign-in prompt, invitation code, points, collection
 * count, experience and progress toward the next level. Its inputs are set up before the fragment
 * opens: shared preferences, ExecutionStatistics runs, PrefsStore premium code, and activities
 * answering the "com.ss.aris.start" action. JUnit makes a new instance per test, so each test gets
 * its own activity from the field initializers, destroyed in tearDown.
 */
package com.ss.berris.agent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.*;

import com.ss.a2is.green.R;
import com.ss.aris.open.pipes.ExecutionStatistics;
import com.ss.berris.accounts.LoginActivity;
import com.ss.berris.impl.PrefsStore;
import com.ss.common.activity.BaseActivity;
import com.ss.views.ProgressLineView;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

import indi.shinado.piping.account.*;

@RunWith(RobolectricTestRunner.class)
public class AgentFragmentTest {
    private final ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
    private final BaseActivity activity = controller.get();
    private AgentFragment fragment;

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void open() {
        fragment = new AgentFragment();
        // commitNow attaches the fragment at once, and idling a second lets delayed loading finish
        // before views are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private int progress(int id) {
        return ((ProgressLineView) fragment.requireView().findViewById(id)).getProgress();
    }

    /**
     * Adds n activities named collection0 to collection(n-1). A second call would add the same
     * package names again.
     */
    private void collections(int n) {
        for (int i = 0; i < n; i++) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "collection" + i;
            info.activityInfo.name = "Start";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent("com.ss.aris.start").addCategory(Intent.CATEGORY_DEFAULT), info);
        }
    }

    private void prefs(String key, boolean value) {
        activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    @Test
    public void agentScreenShowsStatsAndSignsInOrCopiesCode() {
        activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("points", 7).apply();
        collections(2);
        open();
        assertEquals(activity.getString(R.string.login), text(R.id.agent_name));
        assertEquals(activity.getString(R.string.tap_to_sign_in), text(R.id.agent_level));
        assertEquals("7", text(R.id.agent_points_tv));
        assertEquals("2", text(R.id.agent_collections_tv));
        // Two collections at 50 each give 100, and computeBonus(2) is 0, so nothing else is added.
        assertEquals("100", text(R.id.agent_exp_tv));

        fragment.requireView().findViewById(R.id.agent_info_group).performClick();
        // Signed out, tapping the card starts LoginActivity through the application.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        UserInfo ann = new UserInfo("u1", "ann@x.com", "Ann", null);
        ann.invitationCode = "c0de";
        // A posted login updates the open screen directly, with the level line showing the
        // invitation code. After that a tap copies the code instead of signing in.
        EventBus.getDefault().post(new UserLoginEvent(ann));
        assertEquals("Ann", text(R.id.agent_name));
        assertEquals("c0de", text(R.id.agent_level));
        fragment.requireView().findViewById(R.id.agent_info_group).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("c0de", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.user_id_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expCountsConfigsStatisticsCollectionsAndBonus() {
        activity.getSharedPreferences("configs", Context.MODE_PRIVATE).edit().putInt("textSize", 12).putInt("consoleStyle", 1).apply();
        for (int i = 0; i < 4; i++) {
            ExecutionStatistics.getInstance(activity).record();
        }
        collections(3);
        prefs("bonus", true);
        prefs("extra_bonus", true);
        new PrefsStore(activity).savePremiumCode("C1");
        open();
        // 2 configs * 5 + 4 runs + 3 collections * 50 + (3 collections, premium, bonus, extra bonus) * 100
        assertEquals("564", text(R.id.agent_exp_tv));
        assertEquals(80, progress(R.id.agent_exp_progressView)); // level 5 starts at 700
    }

    @Test
    public void expProgressIsTowardTheNextThreshold() {
        // Each recorded run is worth one experience point.
        for (int i = 0; i < 149; i++) {
            ExecutionStatistics.getInstance(activity).record();
        }
        open();
        assertEquals(99, progress(R.id.agent_exp_progressView)); // 149 of 150
        ExecutionStatistics.getInstance(activity).record();
        open();
        assertEquals(52, progress(R.id.agent_exp_progressView)); // 150 reached: 150 of 285
    }

    @Test
    public void bonusCountsEachFlag() {
        open();
        // The collection count alone gives 0 for 2, 1 for 3 and 2 for 8.
        assertEquals(0, fragment.computeBonus(2));
        assertEquals(1, fragment.computeBonus(3));
        assertEquals(2, fragment.computeBonus(8));
        prefs("bonus", true);
        // Flags are read on every call rather than at open, so a null count with bonus set gives
        // 1.
        assertEquals(1, fragment.computeBonus(null));
        prefs("extra_bonus", true);
        new PrefsStore(activity).savePremiumCode("C1");
        // 5 comes from 2 for eight collections, plus one each for bonus, extra_bonus and the saved
        // premium code.
        assertEquals(5, fragment.computeBonus(8));
    }
}
