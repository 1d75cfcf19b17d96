package com.ss.berris;

public interface LauncherContract {
    /** Called after the launcher resumed; show tells whether the input method is showing. */
    void doPostResume(boolean show);
}
