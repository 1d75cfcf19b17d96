/*
 * Shared zero-argument function that does nothing. ProfileDialog passes it to pickProfileImage
 * when a picked photo needs nothing beyond being stored and shown.
 */
package com.ss.berris.agent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpProfileAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpProfileAction INSTANCE = new NoOpProfileAction();

    NoOpProfileAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
