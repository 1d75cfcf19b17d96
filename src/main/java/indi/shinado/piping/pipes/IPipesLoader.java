package indi.shinado.piping.pipes;

import android.content.Context;

import com.ss.aris.open.pipes.BasePipe;

import java.util.List;

/** Gives the pipes a launcher starts with. */
public interface IPipesLoader {
    List<BasePipe> load(Context context);
}
