package com.ss.aris.open.console.functionality;

/** The colourable parts of the console. */
public interface ITextureAris {

    enum ColorType {
        BASE, PIPE, THEME, TERMINAL_BAR, TERMINAL_BACKGROUND
    }
}
