package com.ss.aris.open.pipes.impl;

import com.ss.aris.open.pipes.BasePipe;
import com.ss.aris.open.pipes.entity.Pipe;

import indi.shinado.piping.pipes.core.PipeManager;

import java.util.List;

/** Runs scripts: one command a line, each turned into its pipe and run with the given output. */
public class ScriptExecutor {

    public static void executeScript(PipeManager pipeManager, String script, BasePipe.OutputCallback callback) {
        for (String line : script.split("\n")) {
            Pipe pipe = convert(pipeManager, line);
            if (pipe != null) {
                pipe.execute(callback);
            }
        }
    }

    /** The pipe a command text stands for (the best match), or null. */
    public static Pipe convert(PipeManager pipeManager, String text) {
        List<Pipe> pipes = pipeManager.search(text);
        return pipes.isEmpty() ? null : pipes.get(0);
    }
}
