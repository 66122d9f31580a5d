/*
 * Dialog button handler that wipes the drawing. It clears the controller, then the view, dismisses
 * the dialog, and finally asks MainActivity to refresh its display.
 */
package com.jallavo.activities;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.drawingController.clear();
        activity.drawingView.clearDrawing();
        dialog.dismiss();
        activity.refreshDrawing();
    }
}
