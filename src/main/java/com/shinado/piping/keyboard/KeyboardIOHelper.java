/*
 * Builds an on-screen keyboard out of TextView rows inside the base class's keyboard view, and
 * edits the base class's input field directly. Each key click calls type(), which changes the
 * input's Editable at the current selection or passes Enter to the ConsoleHelper. The shift flag
 * applies to the next character only. The blocked flag, set by blockInput() and cleared by
 * releaseInput(), makes every key do nothing. attach() must run before setTypeface(), which walks
 * the rows that attach() builds.
 */
package com.shinado.piping.keyboard;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import indi.shinado.piping.console.ConsoleHelper;
import indi.shinado.piping.console.io.BaseIOHelper;

/**
 * Input through the launcher's own keyboard, built into the view with id keyboard. Each key's tag
 * is what it types: a character, "\b" (delete), "\n" (Enter) or "shift" (next letter upper case).
 */
public class KeyboardIOHelper extends BaseIOHelper {

    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl'", "⇧zxcvbnm,.⌫", "-_>:/@ ↵"};

    private boolean shift;
    private boolean blocked;

    @Override
    public void attach(Activity activity, ConsoleHelper helper) {
        super.attach(activity, helper);
        // Stops the system soft keyboard from opening on focus, so only this board is used.
        input.setShowSoftInputOnFocus(false);
        LinearLayout board = (LinearLayout) keyboard;
        // Clearing first means a repeated attach() does not add a second set of rows.
        board.removeAllViews();
        for (String row : ROWS) {
            LinearLayout line = new LinearLayout(activity);
            for (char c : row.toCharArray()) {
                // Space has weight 3 and every other key weight 1. In the last row the seven other
                // keys plus space add up to 10, so space takes 3/10 of the width.
                line.addView(key(activity, c), new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, c == ' ' ? 3 : 1));
            }
            board.addView(line);
        }
        board.setVisibility(View.VISIBLE);
    }

    private TextView key(Activity activity, char c) {
        TextView key = new TextView(activity);
        // The tag is the typed value, while the label shows the original symbol; space is the one
        // key whose label is the word "space".
        String tag = c == '⇧' ? "shift" : c == '⌫' ? "\b" : c == '↵' ? "\n" : String.valueOf(c);
        key.setTag(tag);
        key.setText(c == ' ' ? "space" : String.valueOf(c));
        key.setGravity(Gravity.CENTER);
        key.setPadding(0, 24, 0, 24);
        key.setOnClickListener(v -> type(tag));
        return key;
    }

    private void type(String key) {
        if (blocked) return;
        Editable text = input.getText();
        // The selection ends can be -1 when there is no cursor. The min is therefore clamped to 0,
        // and the later Math.max(start, end) keeps the replace range valid.
        int start = Math.max(0, Math.min(input.getSelectionStart(), input.getSelectionEnd()));
        int end = Math.max(input.getSelectionStart(), input.getSelectionEnd());
        switch (key) {
            case "shift":
                // This toggles the flag, so pressing shift twice cancels it.
                shift = !shift;
                break;
            case "\n":
                // Enter leaves the text unchanged and passes control to the helper.
                helper.onEnter(null);
                break;
            case "\b":
                // With a selection, for example 2..6, the four selected characters are deleted.
                // With a bare cursor at 0, nothing is deleted.
                if (end > start) text.delete(start, end);
                else if (start > 0) text.delete(start - 1, start);
                break;
            default:
                // The text replaces any selection. Shift upper-cases one key and is then cleared;
                // digits and symbols come out unchanged.
                text.replace(start, Math.max(start, end), shift ? key.toUpperCase() : key);
                shift = false;
        }
    }

    @Override
    public void blockInput() {
        super.blockInput();
        blocked = true;
    }

    @Override
    public void releaseInput() {
        super.releaseInput();
        blocked = false;
    }

    @Override
    public boolean isShowing() {
        return keyboard.getVisibility() == View.VISIBLE;
    }

    @Override
    public void show() {
        keyboard.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean hide() {
        // Returns true when the board was already hidden and false when this call hid it.
        if (!isShowing()) return true;
        keyboard.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean canHideStatusBar() {
        return true;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        super.setTypeface(typeface);
        // The casts rely on the layout attach() built: a board of LinearLayout rows, each holding
        // only TextViews.
        ViewGroup board = (ViewGroup) keyboard;
        for (int i = 0; i < board.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) board.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) ((TextView) line.getChildAt(j)).setTypeface(typeface);
        }
    }
}
