/*
 * Click listener that cancels the dialog passed to onClick; the stored holder is not consulted.
 */
package app.picker;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DialogHolder holder;

    CancelDialogListener(DialogHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
