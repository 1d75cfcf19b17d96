package com.ss.berris.accounts;

import indi.shinado.piping.account.UserInfo;

import k.t;
import k.x.c.l_2;
import k.x.d.j_2;
import k.x.d.k_2;

final class IgnoreLoginAction extends k_2 implements l_2<UserInfo, t> {
    public static final IgnoreLoginAction INSTANCE = new IgnoreLoginAction();

    IgnoreLoginAction() {
        super(1);
    }

    public final void handle(UserInfo userInfo) {
        j_2.c(userInfo, "it");
    }

    @Override
    public Object invoke(Object o) {
        handle((UserInfo) o);
        return t.a;
    }
}
