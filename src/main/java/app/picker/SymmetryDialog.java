/*
 * Builds the mirror-choice dialog from the symmetry_dialog layout and adds an OK button whose
 * listener is handed this fragment.
 */
package app.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.jallavo.magicdrawingart.R;

/**
 * The four mirror choices, btnSym0 to btnSym3, each calling the activity's symmetryClicked.
 */
public class SymmetryDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Null root, since AlertDialog attaches the view itself.
		View view = getActivity().getLayoutInflater().inflate(R.layout.symmetry_dialog, null);
		return new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(getString(R.string.ok), new DismissDialogListener(this))
				.create();
	}
}
