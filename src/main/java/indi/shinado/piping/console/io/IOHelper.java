package indi.shinado.piping.console.io;

import android.app.Activity;
import android.graphics.Typeface;

import com.ss.aris.open.console.impl.DeviceConsole;
import com.ss.aris.open.pipes.entity.Pipe;

import indi.shinado.piping.console.ConsoleHelper;

/** The console's input method: it feeds typed text and Enter to the ConsoleHelper. */
public interface IOHelper {

    /** Takes the activity's input line (id input) and keyboard (id keyboard). */
    void attach(Activity activity, ConsoleHelper helper);

    void blockInput();

    void releaseInput();

    void clearInput();

    /** Starts a chain from the pipe: the input becomes "name -> ". */
    void buildConnection(Pipe pipe);

    boolean isShowing();

    void show();

    /** Hides the input method; true when it was not showing. */
    boolean hide();

    void setInputType(DeviceConsole.InputType type);

    boolean canHideStatusBar();

    interface Configurable {
        void setTypeface(Typeface typeface);
    }
}
