package indi.shinado.piping.console;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.ss.aris.open.pipes.BasePipe;

import indi.shinado.piping.config.InternalConfigs;

/** The launcher activity's base: the activity itself, its settings and the pipes it offers. */
public abstract class BaseRequestPermissionLauncher extends Activity {

    /** The plugin package whose pipes load instead of the launcher's own; none here. */
    protected PackageInfo mPluginPackage;
    private InternalConfigs configurations;

    public Activity getThat() {
        return this;
    }

    public InternalConfigs getConfigurations() {
        if (configurations == null) configurations = new InternalConfigs(this);
        return configurations;
    }

    /** The contacts pipe, added by loadContactPipe. */
    public abstract BasePipe getContactPipe();

    public abstract void startTicking();

    public abstract void stopTicking();
}
