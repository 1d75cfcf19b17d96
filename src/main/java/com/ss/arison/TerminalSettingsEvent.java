package com.ss.arison;

/** Tells the terminal its settings were stored. */
public class TerminalSettingsEvent {
    public final String terminalConfig;

    public TerminalSettingsEvent(String terminalConfig) {
        this.terminalConfig = terminalConfig;
    }
}
