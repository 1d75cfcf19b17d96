package com.ss.berris.accounts;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class RedeemCancelListener implements DialogInterface.OnCancelListener {
    final a then;

    RedeemCancelListener(a then) {
        this.then = then;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.then.invoke();
    }
}
