/*
 * A one-method interface; its behaviour lies wholly with implementers.
 */
package indi.shinado.piping.bridge;

public interface IInstantRun {
    void updateInstantRuns();
}
