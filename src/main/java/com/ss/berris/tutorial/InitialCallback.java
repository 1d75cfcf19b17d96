package com.ss.berris.tutorial;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stands in for onResult until show() sets one; the result is ignored.
 */
final class InitialCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final InitialCallback INSTANCE = new InitialCallback();

    InitialCallback() {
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
