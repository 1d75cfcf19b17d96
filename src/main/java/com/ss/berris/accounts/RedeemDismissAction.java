/*
 * Click listener for the redeem dialog's cancel button. It runs the follow-up first and then
 * dismisses the dialog; a plain dismiss does not fire the cancel listener, so the follow-up runs
 * only once.
 */
package com.ss.berris.accounts;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

final class RedeemDismissAction implements View.OnClickListener {
    final Function0 then;
    final Dialog dialog;

    RedeemDismissAction(Function0 then, Dialog dialog) {
        this.then = then;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.then.invoke();
        this.dialog.dismiss();
    }
}
