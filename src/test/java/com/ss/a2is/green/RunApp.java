/*
 * Builds the app's launcher activity from its own manifest launch intent, lets startup work run,
 * optionally types the input, and then prints three things. These are the decor view tree, the
 * latest dialog if it is still showing, and the next activity the launcher asked to start. type,
 * idle and dump are static helpers sharing only the main looper. Each input step is followed by
 * idle so click handlers and posted work finish before anything is read.
 */
package com.ss.a2is.green;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the launcher under Robolectric, types -Dinput into its console through the input method
 * in use (the built-in keyboard's keys, or the system input method's connection), presses Enter
 * and prints what the screen shows. Not a test (no *Test name):
 *   mvn -q test -Dtest=RunApp -Dinput="colors"
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the launcher class. asSubclass fails fast if that
        // class is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, so the window has
        // been laid out before typing.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup()) {
            Activity activity = controller.get();
            idle();
            String input = System.getProperty("input");
            if (input != null) {
                type(activity, input);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight() + ") ==");
            dump(root, "");
            // getLatestDialog can return a dialog that was already dismissed, so isShowing decides
            // whether it is printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getName() + " ==");
                dump(dialog.getWindow().getDecorView(), "");
            }
            // Only the first queued start is printed, because getNextStartedActivity removes each
            // intent it returns.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("== started " + started + " ==");
            }
        }
    }

    private static void type(Activity activity, String text) {
        View keyboard = activity.findViewById(R.id.keyboard);
        // The visible keyboard decides the path. Keys are found by a tag equal to the character
        // itself, so "a" clicks the view tagged "a".
        if (keyboard.getVisibility() == View.VISIBLE) {
            for (char c : text.toCharArray()) {
                String key = String.valueOf(c);
                // An upper-case letter clicks shift and then the lower-case key, so 'C' becomes
                // shift followed by "c".
                if (Character.isUpperCase(c)) {
                    keyboard.findViewWithTag("shift").performClick();
                    key = key.toLowerCase();
                }
                View view = keyboard.findViewWithTag(key);
                // A character with no key is reported and skipped, and typing goes on with the
                // next one.
                if (view == null) {
                    System.out.println("(no key for '" + c + "')");
                } else {
                    view.performClick();
                }
                idle();
            }
            // The key tagged with a newline acts as Enter once every character has been clicked.
            keyboard.findViewWithTag("\n").performClick();
        } else {
            EditText edit = activity.findViewById(R.id.input);
            // A fresh EditorInfo yields the connection an input method would use. commitText with
            // cursor position 1 leaves the cursor after the text.
            InputConnection ic = edit.onCreateInputConnection(new EditorInfo());
            ic.commitText(text, 1);
            idle();
            // IME_ACTION_GO takes the place of the Enter key on this path.
            ic.performEditorAction(EditorInfo.IME_ACTION_GO);
        }
        idle();
    }

    private static void idle() {
        // Advances the paused main looper's clock by 300 ms, running every task due in that
        // window, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void dump(View v, String indent) {
        // A hidden or gone view is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // The keyboard is printed as one line instead of one line per key.
        if (v.getId() == R.id.keyboard) {
            System.out.println(indent + "(the built-in keyboard)");
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                // Text lines after a newline are re-indented, so "a\nb" at indent "  " prints "
                // TextView: a" and then "    b".
                System.out.println(indent + v.getClass().getSimpleName() + ": " + text.toString().replace("\n", "\n" + indent + "  "));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Each level of nesting adds two spaces.
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
