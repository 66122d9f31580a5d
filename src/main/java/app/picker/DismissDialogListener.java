/*
 * Dismisses the dialog returned by the held SymmetryDialog's getDialog(); the onClick parameter
 * shadows the field, so this.dialog is the held object.
 */
package app.picker;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final SymmetryDialog dialog;

    DismissDialogListener(SymmetryDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.getDialog().dismiss();
    }
}
