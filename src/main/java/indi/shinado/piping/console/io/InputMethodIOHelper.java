/*
 * Uses the system soft keyboard instead of the built-in keyboard view, which attach hides. attach
 * must run first because it fetches the InputMethodManager. The showing flag records only what
 * show and hide last asked for, not what is on screen, so hide returns true when nothing was asked
 * to show.
 */
package indi.shinado.piping.console.io;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import indi.shinado.piping.console.ConsoleHelper;

/** Input through the system input method. */
public class InputMethodIOHelper extends BaseIOHelper {

    private InputMethodManager imm;
    private boolean showing;

    @Override
    public void attach(Activity activity, ConsoleHelper helper) {
        super.attach(activity, helper);
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.setVisibility(View.GONE);
        input.setShowSoftInputOnFocus(true);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show() {
        // Focus comes first, since the soft keyboard is shown for the focused view.
        input.requestFocus();
        imm.showSoftInput(input, 0);
        showing = true;
    }

    @Override
    public boolean hide() {
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        boolean wasShowing = showing;
        showing = false;
        return !wasShowing;
    }

    @Override
    public boolean canHideStatusBar() {
        return false;
    }
}
