/*
 * Drives the real Launcher activity under Robolectric. Settings are written into the "configs" and
 * "alias" preferences, and launchable apps into the shadow package manager, before start builds
 * the activity. Tests then type through the built-in keyboard's tagged keys or an InputConnection.
 * They check the console text, the result rows, opened dialogs, started intents, toasts and the
 * last "Analytics" log line. idle settles posted work after each step.
 */
package com.ss.a2is.green;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.aris.open.pipes.BasePipe;
import com.ss.aris.open.pipes.ExecutionStatistics;
import com.ss.aris.open.pipes.entity.Pipe;
import com.ss.aris.open.pipes.impl.ScriptExecutor;
import com.ss.arison.events.AutoInputEvent;
import com.ss.arison.events.ConsoleLogsEvent;
import com.ss.arison.events.TerminalFontChangeEvent;
import com.ss.arison.events.UserNameChangedEvent;
import com.ss.berris.tutorial.ColorPickerDialog;

import icons.theme.event.IconPackAppliedEvent;
import indi.shinado.piping.account.UserInfo;
import indi.shinado.piping.account.UserManager;
import indi.shinado.piping.pipes.core.PipeManager;
import indi.shinado.piping.pipes.core.StartPipeById;
import indi.shinado.piping.pipes.impl.action.text.RefreshPipeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The launcher's jobs, driven through the real activity and its input. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static final String NOTES = "org.example.notes";
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<Launcher> controller;
    Launcher launcher;

    @After
    public void tearDown() {
        // controller is null only when a test never built the activity. Tests that restart destroy
        // the old activity themselves before start replaces the controller.
        if (controller != null) controller.pause().stop().destroy();
    }

    static void idle() {
        // Runs main-looper tasks due within the next 300 ms of fake time; work delayed longer
        // stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    void config(String key, Object value) {
        android.content.SharedPreferences.Editor e = app.getSharedPreferences("configs", Context.MODE_PRIVATE).edit();
        // Integer values are stored with putInt and the rest with putString. commit writes
        // synchronously, so the value is in place before start reads it.
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else e.putString(key, (String) value);
        e.commit();
    }

    void addApp(String pkg, String label) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        info.nonLocalizedLabel = label;
        // The MAIN/LAUNCHER filter makes ApplicationPipe.load's query list the activity under its
        // label. For addApp(NOTES, "Notes") the executable becomes
        // "org.example.notes,org.example.notes.Main".
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    Launcher start() {
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        idle();
        return launcher;
    }

    View keyboard() {
        return launcher.findViewById(R.id.keyboard);
    }

    /** Types through the built-in keyboard's keys. */
    void type(String text) {
        for (char c : text.toCharArray()) {
            // Each key is found by a tag equal to its character, so the text may only use
            // characters the keyboard has tags for. Otherwise findViewWithTag returns null and the
            // click throws.
            keyboard().findViewWithTag(String.valueOf(c)).performClick();
        }
        idle();
    }

    void enter() {
        keyboard().findViewWithTag("\n").performClick();
        idle();
    }

    String console() {
        return ((TextView) launcher.findViewById(R.id.console)).getText().toString();
    }

    List<String> results() {
        ViewGroup results = launcher.findViewById(R.id.results);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) names.add(((TextView) results.getChildAt(i)).getText().toString());
        return names;
    }

    String analytics() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startLoadsPipesAppliesSettingsAndShowsDefaults() {
        config("textColor_TERMINAL_BACKGROUND", 0xFF102030);
        start();
        PipeManager pm = launcher.getPipeManager();
        assertEquals("ApplicationPipe", pm.getBasePipeById(2).getClass().getSimpleName());
        assertNotNull(pm.getBasePipeById(18));
        assertEquals("colors", ScriptExecutor.convert(pm, "colors").getDisplayName());
        assertEquals(View.VISIBLE, keyboard().getVisibility());
        assertNotSame(Typeface.DEFAULT, launcher.getTypeface());
        // The colour written before start becomes the terminal view's background.
        assertEquals(0xFF102030, ((ColorDrawable) launcher.findViewById(R.id.terminal).getBackground()).getColor());
        assertEquals(List.of("colors"), results());
    }

    @Test
    public void typedCommandShowsMatchesAndEnterRunsAndEchoesIt() {
        config("consoleOutput", "# ");
        start();
        type("colo");
        // Partial text already lists the match. Enter then runs that result, colors, rather than
        // the literal text colo.
        assertEquals(List.of("colors"), results());
        enter();
        assertTrue(console().endsWith("\n# > colors"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        assertEquals("exe_ colo ColorTemplate", analytics());
        assertEquals(1, ExecutionStatistics.getInstance(app).exp());

        pickAndTap(1f, 0.5f, R.id.btn_earn_points); // red, Apply: the launcher shows it at once
        // The activity is read again from the controller, because applying the colour may replace
        // it; assertSame below shows that Cancel does not.
        launcher = controller.get();
        assertEquals(0xFFFF0000, ((TextView) launcher.findViewById(R.id.console)).getCurrentTextColor());
        assertEquals(0xFFFF0000, ((TextView) launcher.findViewById(R.id.indicator)).getCurrentTextColor());
        type("colors");
        enter();
        pickAndTap(0.5f, 0f, R.id.btn_dismiss); // another colour, Cancel: nothing changes
        assertSame(launcher, controller.get());
        assertEquals(0xFFFF0000, ((TextView) launcher.findViewById(R.id.console)).getCurrentTextColor());
        assertEquals(0xFFFF0000, ((TextView) launcher.findViewById(R.id.indicator)).getCurrentTextColor());
    }

    /** Touches the open colour picker's wheel at a fraction of its size, then taps a button. */
    static void pickAndTap(float x, float y, int button) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.colorPicker);
        long t = SystemClock.uptimeMillis();
        // Fractions become view pixels: on a 400 px wide wheel, x 1f gives 400, the right edge.
        x *= wheel.getWidth();
        y *= wheel.getHeight();
        // A down event and an up event 20 ms later at the same point form a tap that the wheel
        // reads as a pick.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        picker.findViewById(button).performClick();
        idle();
    }

    @Test
    public void textMatchingNothingRunsNothing() {
        start();
        // The console is saved so the test can show that Enter below prints nothing.
        String before = console();
        type("zqzq");
        assertTrue(results().isEmpty());
        enter();
        assertEquals(before, console());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals("exe_ zqzq NULL", analytics());
    }

    @Test
    public void typingAnAppNameAndEnterStartsTheApp() {
        addApp(NOTES, "Notes");
        start();
        // Lowercase typing still matches Notes, because search compares Translator output and
        // Translator lowercases both the typed text and the label.
        type("notes");
        enter();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName(NOTES, NOTES + ".Main"), started.getComponent());
        assertEquals("exe_ notes Application", analytics());
    }

    @Test
    public void systemInputMethodTypesAndRuns() {
        config("inputMethod", 1);
        start();
        // Talks to the input as a soft keyboard does. commitText inserts the text, and
        // performEditorAction sends GO, which reaches BaseIOHelper's editor-action listener with a
        // null event and so calls onEnter.
        InputConnection ic = ((EditText) launcher.findViewById(R.id.input)).onCreateInputConnection(new EditorInfo());
        ic.commitText("colors", 1);
        idle();
        ic.performEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
    }

    @Test
    public void scriptRunsThroughScriptExecutorWithTheConsoleAsOutput() {
        addApp(NOTES, "Notes");
        start();
        // Each line runs in turn: the app starts first, and then colors opens its picker.
        launcher.execute("notes\ncolors");
        assertEquals(NOTES, shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
    }

    @Test
    public void aliasRunsItsCommandAndIsReportedAsTheResolvedPipe() {
        // Adds an alias named cl for the command colors, in the same preferences file that
        // AliasPipe.load reads.
        app.getSharedPreferences("alias", Context.MODE_PRIVATE).edit().putString("cl", "colors").commit();
        start();
        type("cl");
        enter();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        assertEquals("exe_ cl alias_ColorTemplate", analytics());
    }

    @Test
    public void colorsWithAnotherCallbackPrintsTheConfigurations() {
        config("textColor_THEME", 0xFF00FF00);
        start();
        Pipe colors = ScriptExecutor.convert(launcher.getPipeManager(), "colors");
        List<String> out = new ArrayList<>();
        // With a callback other than the console, colors prints its configuration instead of
        // opening the picker.
        colors.execute(out::add);
        // 0xFF00FF00 concatenated into a String prints as the signed int -16711936, and that is
        // the form the configuration line must contain.
        assertTrue(out.get(0).contains("textColor_THEME: " + 0xFF00FF00));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsEventsTakeEffect() {
        start();
        Typeface before = launcher.getTypeface();
        // The assert follows with no idle, so the subscriber must already have run on this thread.
        EventBus.getDefault().post(new TerminalFontChangeEvent("digital.ttf"));
        assertNotSame(before, launcher.getTypeface());

        EventBus.getDefault().post(new ConsoleLogsEvent("log one\nlog two"));
        EventBus.getDefault().post(new AutoInputEvent(true));
        type("c");
        assertTrue(console().endsWith("log one"));

        BasePipe apps = launcher.getPipeManager().getBasePipeById(2);
        // The applications pipe's current icon-pack manager is kept so the test can prove the
        // event replaces it on every pipe.
        Object ip = apps.getIpManager();
        EventBus.getDefault().post(new IconPackAppliedEvent());
        for (BasePipe p : launcher.getPipeManager().getAllPipes()) {
            assertNotNull(p.getIpManager());
            assertNotSame(ip, p.getIpManager());
        }

        addApp(NOTES, "Notes");
        // Apps added after start stay unfound until the refresh event reloads the pipes.
        assertNull(ScriptExecutor.convert(launcher.getPipeManager(), "notes"));
        EventBus.getDefault().post(new RefreshPipeEvent());
        assertEquals("Notes", ScriptExecutor.convert(launcher.getPipeManager(), "notes").getDisplayName());

        EventBus.getDefault().post(new StartPipeById(31));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);

        new UserManager(app).login(new UserInfo("u1", "a@b.c", "neo", null), 0);
        EventBus.getDefault().post(new UserNameChangedEvent());
        assertEquals("neo:~$", ((TextView) launcher.findViewById(R.id.indicator)).getText().toString());
    }

    @Test
    public void contactPipeAndAppList() {
        addApp(NOTES, "Notes");
        start();
        launcher.loadContactPipe();
        // The contact pipe registers under id 1, and disableContactPipe removes that id again.
        assertEquals(1, launcher.getPipeManager().getBasePipeById(1).getId());
        assertTrue(console().endsWith(app.getString(R.string.contact_enabled)));
        launcher.disableContactPipe();
        assertNull(launcher.getPipeManager().getBasePipeById(1));
        String list = launcher.getAppList();
        // Entries use the same "package,activity" form as ApplicationPipe's executables, each ends
        // with a semicolon, and the launcher itself is listed too.
        assertTrue(list.contains(NOTES + "," + NOTES + ".Main;"));
        assertTrue(list.contains("com.ss.a2is.green,com.ss.a2is.green.Launcher;"));
        assertTrue(list.endsWith(";"));
    }

    // ---- the rules the jobs rest on

    @Test
    public void executingStringPlaceholdersAndChains() {
        addApp(NOTES, "Notes");
        config("consoleOutput", "[$t|$T] ");
        // From the regex below: for Notes, $s gives the whole executable, $p the part before the
        // comma, $c the part after it and $n the label. In consoleOutput, $t is the time as
        // two-digit hours, minutes and seconds, and $T is a four-digit year, month, day, hours and
        // minutes.
        config("executingString", "$s|$p|$c|$n");
        start();
        type("notes");
        enter();
        // Only the last console line, the echo of this run, is checked.
        String line = console().substring(console().lastIndexOf('\n') + 1);
        assertTrue(line, line.matches("\\[\\d\\d:\\d\\d:\\d\\d\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d] "
                + "org.example.notes,org.example.notes.Main\\|org.example.notes\\|org.example.notes.Main\\|Notes"));

        config("consoleOutput", "# ");
        config("executingString", "run $n ($c)");
        // Preferences are read at start, so the activity is rebuilt to pick up the new strings.
        controller.pause().stop().destroy();
        start();
        type("colors -> notes");
        enter();
        // Each chained pipe is echoed with the executing string, and the echoes are joined by the
        // arrow. colors has colors as its $c, and Notes has org.example.notes.Main.
        assertTrue(console(), console().endsWith("\n# run colors (colors) -> run Notes (org.example.notes.Main)"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        assertNotNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void enterRunsTheSelectedMatchElseTheFirst() {
        addApp(NOTES, "Notes");
        addApp("org.example.notepad", "Notepad");
        start();
        type("note");
        // Notes and Notepad both contain note, so two rows show; the second one is read by
        // position.
        assertEquals(2, results().size());
        ViewGroup results = launcher.findViewById(R.id.results);
        String second = results().get(1);
        // A long click selects a row, which then shows a "> " prefix, and Enter runs that row
        // instead of the first.
        results.getChildAt(1).performLongClick();
        assertEquals("> " + second, results().get(1));
        enter();
        // The started intent is resolved back to its label so it can be compared with the selected
        // row's text.
        assertEquals(second, app.getPackageManager().resolveActivity(
                shadowOf(launcher).getNextStartedActivity(), 0).loadLabel(app.getPackageManager()).toString());
    }

    @Test
    public void scriptAndRunnableGivenBeforeReadyRunOnceWhenReady() {
        addApp(NOTES, "Notes");
        // The activity is built but not set up, so the launcher is not ready yet.
        controller = Robolectric.buildActivity(Launcher.class);
        launcher = controller.get();
        int[] runs = new int[2];
        // Two waiters are queued before the launcher is ready. Only the later one runs at setup,
        // so runs[0] stays 0 and runs[1] becomes 1.
        launcher.waitUntilReady(() -> runs[0]++);
        launcher.waitUntilReady(() -> runs[1]++);
        // The script is held until the launcher is ready, so nothing starts yet.
        launcher.execute("notes");
        assertNull(shadowOf(launcher).getNextStartedActivity());
        controller.setup();
        assertEquals(0, runs[0]);
        assertEquals(1, runs[1]);
        assertEquals(NOTES, shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        // The held script ran once, so no second start is queued.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // Once the launcher is ready, a new waiter runs at once.
        launcher.waitUntilReady(() -> runs[0]++);
        assertEquals(1, runs[0]);
    }

    boolean systemInputInUse() {
        // These two conditions match exactly what InputMethodIOHelper.attach sets.
        return keyboard().getVisibility() == View.GONE
                && ((EditText) launcher.findViewById(R.id.input)).getShowSoftInputOnFocus();
    }

    @Test
    public void inputMethodFollowsTheSettingAndDpadForcesTheSystemOne() {
        config("inputMethod", 1);
        start();
        assertTrue(systemInputInUse());
        controller.pause().stop().destroy();
        // An inputMethod value of 7 selects the system input method as well, as 1 does.
        config("inputMethod", 7);
        start();
        assertTrue(systemInputInUse());
        controller.pause().stop().destroy();
        config("inputMethod", 0);
        // On a D-pad device the system input method is used even though the setting is 0.
        RuntimeEnvironment.setQualifiers("+dpad");
        start();
        assertTrue(systemInputInUse());
    }

    @Test
    public void backHidesTheKeyboardThenAsksToPressAgain() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is not consumed, but it hides the built-in keyboard and shows no
        // toast.
        assertFalse(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(View.GONE, keyboard().getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        // With the keyboard already hidden, back is consumed and the press-again toast appears.
        assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(app.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWithTheSystemInputMethodIsNotTaken() {
        config("inputMethod", 1);
        start();
        // With the system input method, back is left unconsumed and no toast appears.
        assertFalse(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
