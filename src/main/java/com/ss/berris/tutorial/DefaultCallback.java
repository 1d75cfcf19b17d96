package com.ss.berris.tutorial;

import k.t;
import k.x.c.l_2;
import k.x.d.k_2;

/**
 * Used by showDefault when the caller passes no callback; the result is ignored.
 */
final class DefaultCallback extends k_2 implements l_2<Boolean, t> {
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    DefaultCallback() {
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
