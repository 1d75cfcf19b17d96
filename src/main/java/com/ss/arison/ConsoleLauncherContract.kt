package com.ss.arison

import com.ss.aris.open.console.functionality.ITextureAris

/** What a concrete console launcher defines. */
interface ConsoleLauncherContract {
    val defaultTextSize: Int

    fun getDefaultTextColor(type: ITextureAris.ColorType): Int
}
