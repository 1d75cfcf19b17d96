/*
 * Runs a stored zero-argument function each time the dialog it is attached to is dismissed,
 * however the dismissal happened.
 */
package com.ss.berris.accounts;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    final Function0 onDone;

    DismissCallbackListener(Function0 onDone) {
        this.onDone = onDone;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.onDone.invoke();
    }
}
