package com.ss.aris.open.pipes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ss.aris.open.console.impl.AdvanceConsole;
import com.ss.aris.open.icons.AbsIconPackManager;
import com.ss.aris.open.pipes.entity.Pipe;

import indi.shinado.piping.pipes.core.PipeManager;
import indi.shinado.piping.pipes.search.translator.Translator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A source of pipes (the apps, the contacts, a command): it lists them, matches text and runs them. */
public abstract class BasePipe {

    public interface OutputCallback {
        void onOutput(String output);
    }

    private final int id;
    private Context context;
    private AdvanceConsole console;
    private PipeManager pipeManager;
    private Translator translator;
    private AbsIconPackManager ipManager;
    protected final List<Pipe> items = new ArrayList<>();

    public BasePipe(int id) {
        this.id = id;
    }

    /** Called when the pipe is added to the manager; loads its items. */
    public void attach(Context context, PipeManager pipeManager, AdvanceConsole console, Translator translator) {
        this.context = context;
        this.pipeManager = pipeManager;
        this.console = console;
        this.translator = translator;
        refresh();
    }

    public int getId() {
        return id;
    }

    public Context getContext() {
        return context;
    }

    public PipeManager getPipeManager() {
        return pipeManager;
    }

    /** The callback that writes to the console. */
    public OutputCallback getConsoleCallback() {
        return console == null ? null : console.getOutputCallback();
    }

    /** Reloads the items. */
    public void refresh() {
        items.clear();
        items.addAll(load());
    }

    protected abstract List<Pipe> load();

    public Collection<Pipe> getAll() {
        return new ArrayList<>(items);
    }

    /** The one pipe that stands for this whole source, if any. */
    public Pipe getDefaultPipe() {
        return null;
    }

    /** The items whose name contains the text or whose executable starts with it. */
    public List<Pipe> search(String text) {
        String key = translator.translate(text);
        List<Pipe> found = new ArrayList<>();
        for (Pipe p : items) {
            if (translator.translate(p.getDisplayName()).contains(key)
                    || translator.translate(p.getExecutable()).startsWith(key)) {
                found.add(p);
            }
        }
        return found;
    }

    public abstract void execute(Pipe pipe, OutputCallback callback);

    public void setIpManager(AbsIconPackManager ipManager) {
        this.ipManager = ipManager;
    }

    public AbsIconPackManager getIpManager() {
        return ipManager;
    }

    /** The icon the icon pack gives the pipe, else the pipe's default icon, else null. */
    public Drawable getIcon(Pipe pipe) {
        Drawable icon = ipManager == null ? null : ipManager.getIcon(pipe.getExecutable());
        int res = resolveDefaultIcon(pipe);
        if (icon == null && res != 0) {
            icon = context.getResources().getDrawable(res, null);
        }
        return icon;
    }

    public int resolveDefaultIcon(Pipe pipe) {
        return 0;
    }
}
