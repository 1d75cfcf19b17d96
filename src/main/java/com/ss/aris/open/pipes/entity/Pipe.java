package com.ss.aris.open.pipes.entity;

import com.ss.aris.open.pipes.BasePipe;

/**
 * One runnable item: an app, a contact, an alias or a command. Its id is the id of the BasePipe
 * that made it. A chained pipe ("a -> b") holds the pipe before it.
 */
public class Pipe {

    private final BasePipe basePipe;
    private final String displayName;
    private final String executable;
    private final Previous previous;

    public Pipe(BasePipe basePipe, String displayName, String executable) {
        this(basePipe, displayName, executable, null);
    }

    private Pipe(BasePipe basePipe, String displayName, String executable, Pipe previous) {
        this.basePipe = basePipe;
        this.displayName = displayName;
        this.executable = executable;
        this.previous = new Previous(previous);
    }

    /** This pipe run after the given one. */
    public Pipe chainedTo(Pipe previous) {
        return new Pipe(basePipe, displayName, executable, previous);
    }

    public int getId() {
        return basePipe == null ? 0 : basePipe.getId();
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExecutable() {
        return executable;
    }

    public BasePipe getBasePipe() {
        return basePipe;
    }

    public Previous getPrevious() {
        return previous;
    }

    /** Whether running it shows results of its own. */
    public boolean hasResult() {
        return false;
    }

    /** Runs the pipe with the console as output. */
    public void startExecution() {
        execute(basePipe.getConsoleCallback());
    }

    /** Runs the chain before this pipe, then this pipe, writing to the given callback. */
    public void execute(BasePipe.OutputCallback callback) {
        Pipe before = previous.get();
        if (before != null) {
            before.execute(callback);
        }
        basePipe.execute(this, callback);
    }

    public static class Previous {
        private final Pipe pipe;

        Previous(Pipe pipe) {
            this.pipe = pipe;
        }

        public Pipe get() {
            return pipe;
        }
    }
}
