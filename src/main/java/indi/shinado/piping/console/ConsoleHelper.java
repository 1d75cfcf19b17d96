package indi.shinado.piping.console;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.aris.open.console.InputCallback;
import com.ss.aris.open.pipes.BasePipe;
import com.ss.aris.open.pipes.entity.Pipe;

import indi.shinado.piping.pipes.R;
import indi.shinado.piping.pipes.core.PipeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Between the input and the pipes: matches the input text, shows the matching pipes in the view
 * with id results (a click runs one, a long press selects it) and runs one on Enter.
 */
public class ConsoleHelper {

    private final BaseTerminal2Launcher console;
    private final PipeManager pipeManager;
    private final ViewGroup resultsView;
    private final List<InputCallback> inputCallbacks = new ArrayList<>();
    private final List<Pipe> results = new ArrayList<>();
    private Pipe selected;
    private String input = "";

    public ConsoleHelper(BaseTerminal2Launcher console, PipeManager pipeManager) {
        this.console = console;
        this.pipeManager = pipeManager;
        this.resultsView = console.findViewById(R.id.results);
    }

    public void addInputCallback(InputCallback callback) {
        inputCallbacks.add(callback);
    }

    public void removeInputCallback(InputCallback callback) {
        inputCallbacks.remove(callback);
    }

    /** The input text changed: the pipes matching it show, nothing for an empty text. */
    public void onInput(String text) {
        input = text;
        for (InputCallback callback : new ArrayList<>(inputCallbacks)) callback.onInput(text);
        displayResults(pipeManager.search(text).toArray(new Pipe[0]));
    }

    public void displayResults(Pipe... pipes) {
        results.clear();
        results.addAll(Arrays.asList(pipes));
        selected = null;
        render();
        if (pipes.length > 0) console.onResultsDisplayed(false);
    }

    /** Shows the pipe as the only, selected result. */
    public void displayPipe(Pipe pipe) {
        displayResults(pipe);
        selected = pipe;
        render();
    }

    /** Selects the pipe, so Enter runs it. */
    public void selectOnLongPress(Pipe pipe) {
        selected = pipe;
        render();
        console.onSelected(pipe);
    }

    /** Runs the given pipe, else the selected one, else the first result; with none, runs nothing. */
    public void onEnter(Pipe pipe) {
        Pipe target = pipe != null ? pipe : selected != null ? selected : results.isEmpty() ? null : results.get(0);
        console.onEnter(target, input);
        if (target != null) target.startExecution();
    }

    private void render() {
        resultsView.removeAllViews();
        for (Pipe pipe : results) {
            TextView view = new TextView(resultsView.getContext());
            view.setText(pipe == selected ? "> " + pipe.getDisplayName() : pipe.getDisplayName());
            view.setTextColor(pipe == selected ? console.getThemeTextColor() : console.getTextColor());
            view.setTypeface(console.getTypeface());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, console.getTextSize());
            BasePipe base = pipe.getBasePipe();
            Drawable icon = base == null ? null : base.getIcon(pipe);
            if (icon != null) {
                int size = (int) (view.getLineHeight() * 1.2f);
                icon = icon.mutate();
                icon.setBounds(0, 0, size, size);
                if (base.getIpManager() != null && base.getIpManager().getApplyThemeColor()) {
                    icon.setTint(console.getThemeTextColor());
                }
                view.setCompoundDrawables(icon, null, null, null);
                view.setCompoundDrawablePadding(size / 3);
            }
            view.setOnClickListener(v -> console.execute(pipe));
            view.setOnLongClickListener(v -> {
                selectOnLongPress(pipe);
                return true;
            });
            resultsView.addView(view);
        }
    }
}
