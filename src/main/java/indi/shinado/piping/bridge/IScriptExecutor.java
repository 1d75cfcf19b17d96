package indi.shinado.piping.bridge;

public interface IScriptExecutor {
    /** Runs a script, one command a line. */
    void execute(String script);
}
