/*
 * A host implements this to be told which pipe id has just run.
 */
package com.ss.berris;

public interface EnterHost {
    void onPipeExecuted(int pipeId);
}
