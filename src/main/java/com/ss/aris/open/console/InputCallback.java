package com.ss.aris.open.console;

/** Told of every change of the console's input text. */
public interface InputCallback {
    void onInput(String text);
}
