/*
 * Covers the tutorial pages and the colour picker, each shown as a dialog over a plain Robolectric
 * activity. A page is opened with a finish callback that records "reboot/completed" into finishes.
 * Tapping a grid item previews a choice by posting an EventBus event, which Recorder catches on
 * the default bus. The apply button then stores the choice in the "configs" preferences, either at
 * once, after a rewarded ad, or without an ad for premium users. Ads are switched with
 * AdNetwork.setFailLoads, premium is set by writing premium_code to "prefs", and idle advances the
 * main looper so posted and delayed work runs.
 */
package com.ss.berris.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingService;

import com.ss.a2is.green.R;
import com.ss.arison.a3is.TutorialSkippedEvent;
import com.ss.arison.events.ColorChangedEvent;
import com.ss.arison.events.ConsoleStyleEvent;
import com.ss.arison.events.FontChangedEvent;
import com.ss.arison.events.TextSizeChangedEvent;
import com.ss.berris.configs.events.BaseColorEvent;
import com.ss.berris.configs.events.KeyboardStyleEvent;
import com.ss.berris.configs.events.ThemeColorEvent;
import com.ss.common.ads.AdNetwork;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    private Activity activity;
    private final Recorder recorder = new Recorder();
    /**
     * Each entry is "reboot/completed" from one page finish, in the order the pages finished.
     */
    private final List<String> finishes = new ArrayList<>();

    /**
     * Subscribing to Object makes the bus deliver every posted event here, because EventBus
     * matches subscribers by the event's class and its supertypes by default. The method has to be
     * public for EventBus to find it.
     */
    public static class Recorder {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        // The default bus is shared by all tests, so each test's recorder is unregistered here;
        // otherwise earlier recorders would stay registered.
        EventBus.getDefault().unregister(recorder);
        AdNetwork.setFailLoads(false);
    }

    // ---- helpers ----

    private static void idle(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs everything due by then. 50
        // ms settles a tap or a dialog, and 1000 ms reaches the delayed finish of the font and
        // plugin pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private SharedPreferences configs() {
        return activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
    }

    private void premium() {
        activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("premium_code", "CODE").commit();
    }

    /**
     * Returns the page with its own type so tests can use it without a cast. fromRoot true opens
     * it as the start of the whole tutorial, which turns skip into skip all, as the skip test
     * shows.
     */
    private <T extends TutorialDialog> T open(T page, boolean fromRoot) {
        page.show(fromRoot, (reboot, completed, index) -> {
            finishes.add(reboot + "/" + completed);
            return Unit.INSTANCE;
        });
        idle(50);
        return page;
    }

    /**
     * Sends a down, a move and an up 20 ms apart, in the view's own coordinates. Equal start and
     * end points make a tap, and different ones make a drag.
     */
    private static void touch(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
        idle(50);
    }

    /**
     * findViewByPosition gives null for a position that is not laid out, so the item has to be on
     * screen.
     */
    private static View item(Dialog d, int position) {
        RecyclerView rv = d.findViewById(R.id.tutorial_rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static void tapItem(Dialog d, int position) {
        View child = item(d, position);
        // getLeft and getTop are relative to the RecyclerView, the same space its touch events
        // use, so the tap lands on the child's centre and travels through the list's touch
        // dispatch as a finger would.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        touch(d.findViewById(R.id.tutorial_rv), x, y, x, y);
    }

    private static void apply(Dialog d) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // apply button has one.
        assertTrue(d.findViewById(R.id.btn_earn_points).performClick());
        idle(50);
    }

    /**
     * Keeps the posting order, so get(0) is the first event of that type.
     */
    private <E> List<E> events(Class<E> type) {
        List<E> list = new ArrayList<>();
        for (Object e : recorder.events) if (type.isInstance(e)) list.add(type.cast(e));
        return list;
    }

    // ---- opening a page ----

    @Test
    public void pageOpensWithTitleSubtitlesGridAndApplyDisabled() {
        // Columns: the page, the step shown in its title, the grid item count, the span count, and
        // the string array whose first two entries are the subtitles.
        Object[][] pages = {
                {new PluginTutorialDialog(activity), 1, 6, 3, R.array.tutorial_1},
                {new ConsoleStylePage(activity, true), 2, 4, 2, R.array.tutorial_2},
                {new IdeStylePage(activity), 3, 2, 2, R.array.tutorial_3},
                {new FontPage(activity, true), 4, 11, 3, R.array.tutorial_4},
                {new ResultPage(activity, true), 5, 4, 4, R.array.tutorial_5},
                {new KeyboardStylePage(activity, true), 6, 6, 2, R.array.tutorial_6}};
        for (Object[] p : pages) {
            TutorialDialog page = open((TutorialDialog) p[0], false);
            String[] subtitles = activity.getResources().getStringArray((Integer) p[4]);
            assertEquals("Tutorial(" + p[1] + "/5)", ((TextView) page.findViewById(R.id.tutorial_title)).getText().toString());
            assertEquals(subtitles[0], ((TextView) page.findViewById(R.id.tutorial_subtitle)).getText().toString());
            assertEquals(subtitles[1], ((TextView) page.findViewById(R.id.tutorial_subtitle2)).getText().toString());
            RecyclerView rv = page.findViewById(R.id.tutorial_rv);
            assertEquals(p[2], rv.getAdapter().getItemCount());
            assertEquals(p[3], ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
            // Apply starts disabled on every page until an item is chosen.
            assertFalse(page.findViewById(R.id.btn_earn_points).isEnabled());
            page.dismissDialog();
        }
    }

    // ---- choosing and applying (ConsoleStylePage positions 0-2 apply directly) ----

    @Test
    public void tapTicksAndPreviewsThenApplyStoresAndFinishes() {
        // Tapping item 1 ticks it, clears the tick on item 0, enables apply and previews style 1
        // through a ConsoleStyleEvent before anything is stored.
        ConsoleStylePage page = open(new ConsoleStylePage(activity, true), false);
        tapItem(page, 1);
        assertEquals(View.VISIBLE, item(page, 1).findViewById(R.id.item_tick).getVisibility());
        assertEquals(View.GONE, item(page, 0).findViewById(R.id.item_tick).getVisibility());
        assertTrue(page.findViewById(R.id.btn_earn_points).isEnabled());
        assertEquals(1, events(ConsoleStyleEvent.class).get(0).style);
        AdNetwork.setFailLoads(true); // no ad is needed for positions 0 to 2
        apply(page);
        assertEquals(1, configs().getInt("consoleStyle", -1)); // not reverted by the close
        assertFalse(page.isShowing());
        // A direct apply reports true/false, while the ad and premium paths below report
        // true/true.
        assertEquals(List.of("true/false"), finishes);
    }

    // ---- the ad and premium paths of each page ----

    @Test
    public void consoleStyle3AppliesAfterAnAdOrAtOnceForPremium() {
        // With loads failing, apply on item 3 neither closes the page nor calls back. Once loads
        // succeed, the same apply stores 3 and reports true/true.
        AdNetwork.setFailLoads(true);
        ConsoleStylePage page = open(new ConsoleStylePage(activity, true), false);
        tapItem(page, 3);
        apply(page);
        assertTrue(page.isShowing());
        assertTrue(finishes.isEmpty());
        AdNetwork.setFailLoads(false);
        apply(page);
        assertFalse(page.isShowing());
        assertEquals(3, configs().getInt("consoleStyle", -1));
        assertEquals(List.of("true/true"), finishes);

        // A premium user's page applies item 3 even while loads fail.
        premium();
        AdNetwork.setFailLoads(true);
        ConsoleStylePage second = open(new ConsoleStylePage(activity, true), false);
        tapItem(second, 3);
        apply(second);
        assertFalse(second.isShowing());
    }

    @Test
    public void ideStyleFreeAdAndPremiumPaths() {
        AdNetwork.setFailLoads(true);
        IdeStylePage page = open(new IdeStylePage(activity), false);
        tapItem(page, 1);
        // Item 1 previews white, which as an int colour is -1 (0xFFFFFFFF).
        assertEquals(-1, events(ColorChangedEvent.class).get(0).color);
        apply(page);
        // The failed ad stores nothing, while item 0 needs no ad and stores style 0 with an init
        // text starting GNU/LINUX.
        assertFalse(configs().contains("consoleIdeStyle"));
        tapItem(page, 0);
        apply(page); // position 0 is free
        assertEquals(0, configs().getInt("consoleIdeStyle", -1));
        assertTrue(configs().getString("initText", "").startsWith("GNU/LINUX"));

        // configs is cleared between rounds so that contains and the stored values reflect the
        // current round alone.
        configs().edit().clear().commit();
        AdNetwork.setFailLoads(false);
        page = open(new IdeStylePage(activity), false);
        tapItem(page, 1);
        // With a loaded ad, item 1 stores style 1, a white base text colour and an init text
        // containing Console.
        apply(page);
        assertEquals(1, configs().getInt("consoleIdeStyle", -1));
        assertEquals(-1, configs().getInt("textColor_BASE", 0));
        assertTrue(configs().getString("initText", "").contains("Console"));

        configs().edit().clear().commit();
        premium();
        AdNetwork.setFailLoads(true);
        page = open(new IdeStylePage(activity), false);
        tapItem(page, 1);
        apply(page);
        assertEquals(1, configs().getInt("consoleIdeStyle", -1));
    }

    @Test
    public void fontAppliesAfterTheAdAndFinishesASecondLater() {
        // Loads succeed here because tearDown turns failing off. The page closes on apply, but the
        // callback fires only after another second of looper time.
        FontPage page = open(new FontPage(activity, true), false);
        tapItem(page, 2);
        assertEquals("future.ttf", events(FontChangedEvent.class).get(0).fontFile);
        apply(page);
        assertEquals("future.ttf", configs().getString("terminalTypeface", null));
        assertFalse(page.isShowing());
        assertTrue(finishes.isEmpty());
        idle(1000);
        assertEquals(List.of("true/true"), finishes);
    }

    @Test
    public void textSizeComesFromTheWheelAndIsStoredOnApply() {
        premium();
        configs().edit().putInt("textSize", 11).commit();
        TextSizeTutorialDialog page = open(new TextSizeTutorialDialog(activity), false);
        View wheel = page.findViewById(R.id.wheelPicker);
        // The stub WheelPicker splits its height into 5 items, so step is one item height.
        // Dragging up two steps gives moved = -2 * step, which its ACTION_UP rounds to +2
        // positions.
        float h = wheel.getHeight(), step = h / 5;
        touch(wheel, 10, h / 2, 10, h / 2 - 2 * step); // two items up: 11 -> 13
        assertEquals(13, events(TextSizeChangedEvent.class).get(0).size);
        assertTrue(page.findViewById(R.id.btn_earn_points).isEnabled());
        apply(page);
        assertEquals(13, configs().getInt("textSize", 0));
    }

    @Test
    public void resultViewKeptAfterAdApplyAndRestoredBySkip() {
        // Item 2 applied after an ad is stored, closes the page and reports true/true.
        ResultPage page = open(new ResultPage(activity, true), false);
        tapItem(page, 2);
        apply(page);
        assertFalse(page.isShowing());
        assertEquals(2, configs().getInt("resultView", -1));
        assertEquals(List.of("true/true"), finishes);

        // skip restores the stored layout and reports false
        finishes.clear();
        page = open(new ResultPage(activity, true), false);
        tapItem(page, 3);
        // A tap writes resultView at once, before any apply, which is why 3 is already stored
        // here.
        assertEquals(3, configs().getInt("resultView", -1));
        page.findViewById(R.id.btn_skip).performClick();
        idle(50);
        assertFalse(page.isShowing());
        assertEquals(2, configs().getInt("resultView", -1));
        assertEquals(List.of("false/false"), finishes);
    }

    @Test
    public void keyboardStyle3AlsoStoresWhiteTextOthersKeepIt() {
        // Item 1 goes through the ad path and stores its style but no keyboardTextColor.
        KeyboardStylePage page = open(new KeyboardStylePage(activity, true), false);
        tapItem(page, 1);
        apply(page); // ad path
        assertEquals(1, configs().getInt("keyboardStyle", -1));
        assertFalse(configs().contains("keyboardTextColor"));

        premium();
        AdNetwork.setFailLoads(true);
        // Cleared so that get(0) below sees only the second page's events.
        recorder.events.clear();
        page = open(new KeyboardStylePage(activity, true), false);
        // As premium with loads failing, item 3 previews a white base colour together with style
        // 3, and apply stores both the style and a white keyboard text colour.
        tapItem(page, 3);
        assertEquals(-1, events(BaseColorEvent.class).get(0).color);
        assertEquals(3, events(KeyboardStyleEvent.class).get(0).style);
        apply(page);
        assertFalse(page.isShowing());
        assertEquals(3, configs().getInt("keyboardStyle", -1));
        assertEquals(-1, configs().getInt("keyboardTextColor", 0));
    }

    @Test
    public void pluginEntry0AppliesAfterAnAdPresetsNeedAPurchase() {
        // Item 1 is a preset behind a purchase. Apply opens an offer with apply disabled, and
        // accepting it runs the billing stub, which answers not purchased, so apply and the
        // progress view come back and slot1 stays unset.
        PluginTutorialDialog page = open(new PluginTutorialDialog(activity), false);
        SharedPreferences slots = activity.getSharedPreferences("plugin_slots", Context.MODE_PRIVATE);
        tapItem(page, 1);
        apply(page);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(page.findViewById(R.id.btn_earn_points).isEnabled());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(page.findViewById(R.id.btn_earn_points).isEnabled()); // not purchased
        assertEquals(View.GONE, page.findViewById(R.id.progress_earn_point).getVisibility());
        assertEquals(-1, slots.getInt("slot1", -1));
        assertTrue(page.isShowing());

        tapItem(page, 0);
        // Item 0 goes through the ad and, after a second, stores its slot layout, widget id and
        // pipe colour, then reports true/true.
        apply(page);
        idle(1000); // "please wait" is typed, then the preset is stored
        assertEquals(25, slots.getInt("slot1", -1));
        assertEquals(9, slots.getInt("slot2", -1));
        assertEquals(24, slots.getInt("slot3", -1));
        assertEquals(-1, configs().getInt("widgetId", 0));
        assertEquals(0xFF00E676, configs().getInt("textColor_PIPE", 0));
        assertFalse(page.isShowing());
        assertEquals(List.of("true/true"), finishes);

        BillingService.recordPurchase(activity); // a purchase applies a preset
        page = open(new PluginTutorialDialog(activity), false);
        tapItem(page, 1);
        apply(page);
        // Once a purchase is recorded, accepting the same offer for item 1 stores that preset at
        // once.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals(26, slots.getInt("slot1", -1));
        assertEquals(0xddb0ff1c, configs().getInt("textColor_THEME", 0));
    }

    // ---- skip all ----

    @Test
    public void skipAllPostsTutorialSkippedWithoutCallback() {
        // Opened from the root, skip reads skip all. Pressing it closes the page and posts one
        // TutorialSkippedEvent without calling the finish callback.
        KeyboardStylePage page = open(new KeyboardStylePage(activity, true), true);
        TextView skip = page.findViewById(R.id.btn_skip);
        assertEquals(activity.getString(R.string.skip_all), skip.getText().toString());
        skip.performClick();
        idle(50);
        assertFalse(page.isShowing());
        assertEquals(1, events(TutorialSkippedEvent.class).size());
        assertTrue(finishes.isEmpty());
    }

    // ---- the colour picker ----

    private final List<Boolean> results = new ArrayList<>();

    /**
     * The picker's callback reports a single Boolean, collected in results.
     */
    private ColorPickerDialog openPicker() {
        ColorPickerDialog d = new ColorPickerDialog(activity, true);
        d.show(false, r -> {
            results.add(r);
            return Unit.INSTANCE;
        });
        idle(50);
        return d;
    }

    private static void pickRed(Dialog d) {
        View wheel = d.findViewById(R.id.colorPicker);
        // Down and up at the same point make a tap, placed at the wheel's right edge half way
        // down.
        float w = wheel.getWidth(), h = wheel.getHeight();
        touch(wheel, w, h / 2, w, h / 2); // hue 0, full saturation
    }

    @Test
    public void pickedColourIsPreviewedAndStoredOnApplyReportingTrueOnce() {
        // Red is previewed as both theme and base colour with three ColorChangedEvents. Apply
        // writes it to all five colour keys, closes the picker and reports true once.
        ColorPickerDialog d = openPicker();
        pickRed(d);
        assertEquals(0xFFFF0000, events(ThemeColorEvent.class).get(0).color);
        assertEquals(0xFFFF0000, events(BaseColorEvent.class).get(0).color);
        assertEquals(3, events(ColorChangedEvent.class).size());
        apply(d);
        for (String key : new String[]{"textColor_PIPE", "textColor_BASE", "textColor_THEME",
                "keyboardButtonColor", "keyboardTextColor"}) {
            assertEquals(key, 0xFFFF0000, configs().getInt(key, 0));
        }
        assertFalse(d.isShowing());
        assertEquals(List.of(true), results);
    }

    @Test
    public void keyboardStyle3KeepsWhiteKeyboardTextInThePicker() {
        // With keyboard style 3 stored, the picked red still goes to the key buttons, but the base
        // colour preview and the stored keyboard text stay white (-1).
        configs().edit().putInt("keyboardStyle", 3).commit();
        ColorPickerDialog d = openPicker();
        pickRed(d);
        assertEquals(-1, events(BaseColorEvent.class).get(0).color);
        apply(d);
        assertEquals(0xFFFF0000, configs().getInt("keyboardButtonColor", 0));
        assertEquals(-1, configs().getInt("keyboardTextColor", 0));
    }

    @Test
    public void dismissButtonOrBackReportFalseOnceAndStoreNothing() {
        // Both ways of closing report false once and store nothing.
        ColorPickerDialog d = openPicker();
        pickRed(d);
        d.findViewById(R.id.btn_dismiss).performClick();
        idle(50);
        assertFalse(d.isShowing());
        assertEquals(List.of(false), results);

        results.clear();
        d = openPicker();
        d.onBackPressed();
        idle(50);
        // Calling dismiss after the back press checks that a second close adds no further report.
        d.dismiss();
        assertFalse(d.isShowing());
        assertEquals(List.of(false), results);
        assertFalse(configs().contains("textColor_PIPE"));
    }
}
