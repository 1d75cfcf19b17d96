package com.ss.aris.open.console.impl;

import com.ss.aris.open.pipes.BasePipe;
import com.ss.aris.open.pipes.entity.Pipe;

import indi.shinado.piping.pipes.core.PipeManager;

/** The console the pipes run in: results, execution and the console's output callback. */
public interface AdvanceConsole extends DeviceConsole {

    void clearResults();

    void displayResults(Pipe... pipes);

    void execute(Pipe pipe);

    void enableAutoTypingEffect();

    void disableAutoTypingEffect();

    void loadContactPipe();

    void disableContactPipe();

    String getAppList();

    PipeManager getPipeManager();

    /** Writes to the console; a pipe run from the console gets this one. */
    BasePipe.OutputCallback getOutputCallback();

    void onSystemReady();
}
