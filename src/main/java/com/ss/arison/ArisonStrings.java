/*
 * Re-exports the piping library's contact-enabled and press-again-to-exit string resource ids in
 * this package.
 */
package com.ss.arison;

import indi.shinado.piping.pipes.R;

public class ArisonStrings {
    public static final int contact_enabled = R.string.contact_enabled;
    public static final int press_again_to_exit = R.string.press_again_to_exit;
}
