package com.ss.aris.open.console.impl;

import com.ss.aris.open.pipes.entity.Pipe;

/** What the console hears from its results. */
public interface IConsoleResult {

    /** Enter was pressed on the input text; pipe is what runs, or null. */
    void onEnter(Pipe pipe, String text);

    void onSelected(Pipe pipe);
}
