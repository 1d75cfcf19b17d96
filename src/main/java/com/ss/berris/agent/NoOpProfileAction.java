package com.ss.berris.agent;

import k.t;
import k.x.c.a;
import k.x.d.k_2;

final class NoOpProfileAction extends k_2 implements a<t> {
    public static final NoOpProfileAction INSTANCE = new NoOpProfileAction();

    NoOpProfileAction() {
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
