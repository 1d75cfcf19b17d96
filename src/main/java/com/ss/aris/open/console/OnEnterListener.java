/*
 * Declares a single no-argument callback, onEnter(), for listeners.
 */
package com.ss.aris.open.console;

public interface OnEnterListener {
    void onEnter();
}
