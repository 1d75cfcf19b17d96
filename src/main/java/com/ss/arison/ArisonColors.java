/*
 * Re-exports the piping library's terminal bar and console colour resource ids in this package.
 */
package com.ss.arison;

import indi.shinado.piping.pipes.R;

public class ArisonColors {
    public static final int terminal_bar_color = R.color.terminal_bar_color;
    public static final int terminal_console_color = R.color.terminal_console_color;
}
