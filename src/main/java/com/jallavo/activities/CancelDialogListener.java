/*
 * Dialog button handler that only cancels the dialog, which also dismisses it and triggers any
 * registered cancel listener.
 */
package com.jallavo.activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
