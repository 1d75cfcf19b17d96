/*
 * Click listener that dismisses the dialog it was built with. PremiumRedeemer uses it for the
 * premium dialog's OK button.
 */
package com.ss.berris.accounts;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
