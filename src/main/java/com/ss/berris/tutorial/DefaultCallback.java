/*
 * Shared callback that ignores its Boolean and returns Unit; showDefault substitutes it when no
 * callback is given. invoke unboxes the argument, so it must not be null.
 */
package com.ss.berris.tutorial;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    DefaultCallback() {
        super(1);
    }

    public final void onResult(boolean result) {
    }

    @Override
    public Unit invoke(Boolean value) {
        onResult(value.booleanValue());
        return Unit.INSTANCE;
    }
}
