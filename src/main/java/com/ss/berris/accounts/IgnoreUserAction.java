/*
 * Shared one-argument function that rejects a null user and does nothing else. PremiumRedeemer
 * starts with it as its login callback, so a login event that arrives before any redeem needs a
 * login has no effect.
 */
package com.ss.berris.accounts;

import indi.shinado.piping.account.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreUserAction extends Lambda<Unit> implements Function1<UserInfo, Unit> {
    public static final IgnoreUserAction INSTANCE = new IgnoreUserAction();

    IgnoreUserAction() {
        super(1);
    }

    public final void handle(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "it");
    }

    @Override
    public Unit invoke(UserInfo o) {
        handle(o);
        return Unit.INSTANCE;
    }
}
