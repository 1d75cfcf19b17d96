/*
 * Click listener that dismisses the dialog passed to its constructor, whichever view was clicked.
 */
package com.ss.berris.store;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
   final Dialog dialog;

   @Override
   public final void onClick(View it) {
      this.dialog.dismiss();
   }

   DismissClickListener(Dialog dialog) {
      this.dialog = dialog;
   }
}
