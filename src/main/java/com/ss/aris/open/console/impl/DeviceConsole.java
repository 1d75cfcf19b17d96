package com.ss.aris.open.console.impl;

import android.graphics.Typeface;

/** A console on the device screen: an output, an input line and an input method. */
public interface DeviceConsole {

    enum InputType { TEXT, PASSWORD }

    /** Writes a line to the console output. */
    void input(String text);

    void blockInput();

    void releaseInput();

    void clear();

    void clearInput();

    void setInputType(InputType type);

    void showInputMethod(boolean show);

    /** Hides the input method; true when nothing was left to hide. */
    boolean hideInputMethod(boolean hide);

    boolean isInputMethodShowing();

    /** The text before the input line; null sets the default one. */
    void setIndicator(String indicator);

    Typeface getTypeface();

    int getTextColor();

    int getTextSize();

    void setTextSize(int size);

    void waitUntilReady(Runnable runnable);
}
