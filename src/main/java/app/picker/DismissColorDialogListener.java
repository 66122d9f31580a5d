/*
 * OK listener for ColorChooserDialog. The onClick parameter shadows the field, so this.dialog is
 * the fragment, and it is the fragment's own Dialog that gets dismissed.
 */
package app.picker;

import android.content.DialogInterface;

class DismissColorDialogListener implements DialogInterface.OnClickListener {
    final ColorChooserDialog dialog;

    DismissColorDialogListener(ColorChooserDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.getDialog().dismiss();
    }
}
