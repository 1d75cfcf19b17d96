package com.ss.berris.tutorial;

import k.t;
import k.x.c.l_2;
import k.x.d.k_2;

/**
 * Stands in for onResult until show() sets one; the result is ignored.
 */
final class InitialCallback extends k_2 implements l_2<Boolean, t> {
    public static final InitialCallback INSTANCE = new InitialCallback();

    InitialCallback() {
        super(1);
    }

    public final void onResult(boolean z) {
    }

    @Override
    public t invoke(Boolean value) {
        onResult(value.booleanValue());
        return t.a;
    }
}
