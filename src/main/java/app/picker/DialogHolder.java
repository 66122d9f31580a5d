/*
 * Builds one AlertDialog on the first getDialog call and caches it. Later calls return that same
 * dialog and ignore the context and layout they pass in.
 */
package app.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.jallavo.magicdrawingart.R;

public class DialogHolder {
    private AlertDialog dialog;

    public AlertDialog getDialog(Context context, View dialogLayout){
        if(dialog != null){
            return dialog;
        }

        this.dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog)
                .setView(dialogLayout)
                .setPositiveButton("OK", new CancelDialogListener(DialogHolder.this))
                .create();

        return dialog;
    }
}
