/*
 * Supplies the launcher's pipe list, which holds one ApplicationPipe and one ColorTemplatePipe,
 * each built with a fixed numeric id.
 */
package com.ss.arison;

import android.content.Context;

import com.ss.aris.open.pipes.BasePipe;

import indi.shinado.piping.pipes.IPipesLoader;
import indi.shinado.piping.pipes.impl.action.ColorTemplatePipe;
import indi.shinado.piping.pipes.impl.search.applications.ApplicationPipe;

import java.util.Arrays;
import java.util.List;

/** The launcher's pipes: the installed apps (id 2) and the "colors" command. */
public class DefaultPipesLoader implements IPipesLoader {

    @Override
    public List<BasePipe> load(Context context) {
        // Arrays.asList gives a fixed-size list, so a caller that adds or removes pipes gets
        // UnsupportedOperationException.
        return Arrays.asList(new ApplicationPipe(2), new ColorTemplatePipe(31));
    }
}
