package app.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.jallavo.magicdrawingart.R;

/**
 * Offers the pro version or a rewarded ad for a new background. Its two buttons call the
 * activity's backgroundClick.
 */
public class BackgroundDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.background_dialog, null);
		return new AlertDialog.Builder(getActivity()).setView(view).create();
	}
}
