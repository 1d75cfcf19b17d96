package com.ss.berris.accounts;

import k.t;
import k.x.c.a;
import k.x.d.k_2;

final class NoOpAction extends k_2 implements a<t> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object invoke() {
        run();
        return t.a;
    }

}
