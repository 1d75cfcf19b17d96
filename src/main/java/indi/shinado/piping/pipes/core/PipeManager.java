package indi.shinado.piping.pipes.core;

import android.content.Context;

import com.ss.aris.open.console.impl.AdvanceConsole;
import com.ss.aris.open.pipes.BasePipe;
import com.ss.aris.open.pipes.entity.Pipe;
import com.ss.aris.open.pipes.impl.ScriptExecutor;

import indi.shinado.piping.pipes.IPipesLoader;
import indi.shinado.piping.pipes.search.translator.Translator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Holds the loaded pipes by id, matches typed text against them and shows the default results. */
public class PipeManager {

    private final Map<Integer, BasePipe> pipes = new LinkedHashMap<>();
    private Context context;
    private AdvanceConsole console;
    private Translator translator;

    public void load(Context context, IPipesLoader loader, String pkg, AdvanceConsole console, Translator translator) {
        this.context = context;
        this.console = console;
        this.translator = translator;
        for (BasePipe pipe : loader.load(context)) {
            addNewPipe(pipe, pkg);
        }
    }

    /** Adds (or replaces) the pipe with its id and loads it. */
    public void addNewPipe(BasePipe pipe, String pkg) {
        pipe.attach(context, this, console, translator);
        pipes.put(pipe.getId(), pipe);
    }

    public void removePipe(int id) {
        pipes.remove(id);
    }

    public BasePipe getBasePipeById(int id) {
        return pipes.get(id);
    }

    public Collection<BasePipe> getAllPipes() {
        return new ArrayList<>(pipes.values());
    }

    /** Shows the default pipe of every source that has one. */
    public void start() {
        List<Pipe> defaults = new ArrayList<>();
        for (BasePipe pipe : pipes.values()) {
            if (pipe.getDefaultPipe() != null) defaults.add(pipe.getDefaultPipe());
        }
        console.displayResults(defaults.toArray(new Pipe[0]));
    }

    /**
     * The pipes matching the text, exact names first. In "a -> b" the results match b and each
     * is chained to what "a" converts to.
     */
    public List<Pipe> search(String text) {
        int arrow = text.lastIndexOf("->");
        Pipe previous = null;
        if (arrow >= 0) {
            previous = ScriptExecutor.convert(this, text.substring(0, arrow));
            if (previous == null) return new ArrayList<>();
            text = text.substring(arrow + 2);
        }
        String key = translator.translate(text);
        List<Pipe> exact = new ArrayList<>();
        List<Pipe> others = new ArrayList<>();
        if (key.isEmpty()) return exact;
        for (BasePipe base : pipes.values()) {
            for (Pipe p : base.search(key)) {
                if (previous != null) p = p.chainedTo(previous);
                boolean same = translator.translate(p.getDisplayName()).equals(key)
                        || translator.translate(p.getExecutable()).equals(key);
                (same ? exact : others).add(p);
            }
        }
        exact.addAll(others);
        return exact;
    }

    /** Reloads every pipe, so apps installed meanwhile show. */
    public void onResume() {
        for (BasePipe pipe : pipes.values()) pipe.refresh();
    }

    public void onPause() {
    }

    public void onDestroy() {
        pipes.clear();
    }
}
