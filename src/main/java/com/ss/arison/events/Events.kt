package com.ss.arison.events

/** Switches typing the log lines after results show. */
class AutoInputEvent(val value: Boolean)

/** The log lines typed after results show, one a line. */
class ConsoleLogsEvent(val value: String)

/** The terminal font, an asset path. */
class TerminalFontChangeEvent(val value: String)

class UserNameChangedEvent
