package com.ss.arison.a3is;

/** Posted when the user skips the whole tutorial. */
public class TutorialSkippedEvent {
}
