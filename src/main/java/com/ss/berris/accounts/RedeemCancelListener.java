/*
 * Cancel listener that runs the follow-up function when the redeem input dialog is cancelled, for
 * example by the back key.
 */
package com.ss.berris.accounts;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class RedeemCancelListener implements DialogInterface.OnCancelListener {
    final Function0 then;

    RedeemCancelListener(Function0 then) {
        this.then = then;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.then.invoke();
    }
}
