/*
 * Turns each activity that answers the launcher intent into a pipe. The pipe is labelled with the
 * app name, and "package,activity" is stored as its executable. execute splits that string back
 * into a component and starts it in a new task. getIcon falls back to the activity's icon from the
 * package manager.
 */
package indi.shinado.piping.pipes.impl.search.applications;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.ss.aris.open.pipes.BasePipe;
import com.ss.aris.open.pipes.entity.Pipe;

import java.util.ArrayList;
import java.util.List;

/** The device's launchable apps; the executable is "package,activity"; running one starts it. */
public class ApplicationPipe extends BasePipe {

    public ApplicationPipe(int id) {
        super(id);
    }

    @Override
    protected List<Pipe> load() {
        PackageManager pm = getContext().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<Pipe> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            String label = String.valueOf(info.loadLabel(pm));
            // For example, package org.example.notes with activity org.example.notes.Main gives
            // the executable "org.example.notes,org.example.notes.Main".
            apps.add(new Pipe(this, label, info.activityInfo.packageName + "," + info.activityInfo.name));
        }
        return apps;
    }

    @Override
    public void execute(Pipe pipe, OutputCallback callback) {
        // The executable needs at least one comma; any fields beyond the second are ignored.
        String[] component = pipe.getExecutable().split(",");
        // NEW_TASK lets the start work from a context that is not an activity.
        Intent intent = Intent.makeMainActivity(new ComponentName(component[0], component[1]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public Drawable getIcon(Pipe pipe) {
        Drawable icon = super.getIcon(pipe);
        if (icon != null) return icon;
        String[] component = pipe.getExecutable().split(",");
        try {
            return getContext().getPackageManager().getActivityIcon(new ComponentName(component[0], component[1]));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
