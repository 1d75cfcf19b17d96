/*
 * A BasePipe with exactly one item. load() builds a Pipe whose display name and executable are
 * both getDisplayName(), and keeps it as the default pipe. Running it forwards to doExecute().
 */
package com.ss.aris.open.pipes.action;

import com.ss.aris.open.pipes.BasePipe;
import com.ss.aris.open.pipes.entity.Pipe;

import indi.shinado.piping.config.InternalConfigs;

import java.util.Collections;
import java.util.List;

/** A command with one pipe, named by getDisplayName(). */
public abstract class SimpleActionPipe extends BasePipe {

    private Pipe pipe;

    public SimpleActionPipe(int id) {
        super(id);
    }

    public abstract String getDisplayName();

    public abstract void doExecute(Pipe pipe, BasePipe.OutputCallback callback);

    @Override
    protected List<Pipe> load() {
        // load() runs through BasePipe.attach() and refresh(), so getDefaultPipe() is null until
        // the pipe is attached, and each refresh replaces the Pipe.
        pipe = new Pipe(this, getDisplayName(), getDisplayName());
        return Collections.singletonList(pipe);
    }

    @Override
    public Pipe getDefaultPipe() {
        return pipe;
    }

    @Override
    public void execute(Pipe pipe, BasePipe.OutputCallback callback) {
        doExecute(pipe, callback);
    }

    public InternalConfigs getConfigurations() {
        // A new InternalConfigs is built on each call from the attached context, so this needs
        // attach() to have run.
        return new InternalConfigs(getContext());
    }
}
