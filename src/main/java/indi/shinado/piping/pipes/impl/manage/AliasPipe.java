package indi.shinado.piping.pipes.impl.manage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.aris.open.pipes.BasePipe;
import com.ss.aris.open.pipes.entity.Pipe;
import com.ss.aris.open.pipes.impl.ScriptExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Aliases: names that stand for a command text, kept in the SharedPreferences file "alias"
 * (name to command). Running one runs its command.
 */
public class AliasPipe extends BasePipe {

    public AliasPipe(int id) {
        super(id);
    }

    @Override
    protected List<Pipe> load() {
        SharedPreferences prefs = getContext().getSharedPreferences("alias", Context.MODE_PRIVATE);
        List<Pipe> aliases = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            aliases.add(new Pipe(this, e.getKey(), String.valueOf(e.getValue())));
        }
        return aliases;
    }

    @Override
    public void execute(Pipe pipe, OutputCallback callback) {
        ScriptExecutor.executeScript(getPipeManager(), pipe.getExecutable(), callback);
    }
}
