/*
 * Shows a palette dialog for choosing a brush color. colorButtonIds and colorValues are parallel
 * arrays, so index i pairs a button with its color. onCreateDialog inflates the layout and reads
 * the "current_color_type" argument to choose the first or second brush. loadSavedColors then
 * restores the same-color checkbox and marks the button for that brush's saved color. OK dismisses
 * through DismissColorDialogListener, and deselectColorButton later restores the marked button's
 * normal image.
 */
package app.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.jallavo.magicdrawingart.R;

public class ColorChooserDialog extends DialogFragment {
	/**
	 * Must stay the same length and order as colorValues, since findColorButton looks up both
	 * arrays with one index.
	 */
	private static final int[] colorButtonIds = {
		R.id.ffbb86ff, R.id.fff6546a, R.id.ffff0000, R.id.ff800000,
		R.id.ffff4500, R.id.ffffa500, R.id.ffffff00, R.id.ff00ff00,
		R.id.ff008000, R.id.ff00ffff, R.id.ff008080, R.id.ff0000ff,
		R.id.ff800080, R.id.ff999999, R.id.ff404040, R.id.ff000000,
		R.id.fffff68f, R.id.ffffffff, R.id.ffffc0cb, R.id.ffffe4e1
	};

	private static final int[] colorValues = {
			0xffbb86ff, 0xfff6546a, 0xffff0000, 0xff800000,
			0xffff4500, 0xffffa500, 0xffffff00, 0xff00ff00,
			0xff008000, 0xff00ffff, 0xff008080, 0xff0000ff,
			0xff800080, 0xff999999, 0xff404040, 0xff000000,
			0xfffff68f, 0xffffffff, 0xffffc0cb, 0xffffe4e1
	};

	private ImageButton selectedColorButton;
	private ImageButton colorPickerButton = null;

	/**
	 * Linear search of the fixed palette; a color not in it is shown on the custom picker button
	 * instead, whose background is set to that color, e.g. the first brush's default 0xff5dff5d.
	 */
	public static ImageButton findColorButton(int color, View view) {
		for(int i = 0; i < colorValues.length; i++){
			if(colorValues[i] == color){
				return view.findViewById(colorButtonIds[i]);
			}
		}
		ImageButton imageButton = view.findViewById(R.id.imgColorPicker);
		imageButton.setBackgroundColor(color);
		return imageButton;
	}

	public ImageButton getColorPickerButton(){
		return colorPickerButton;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater and inflate the dialog layout
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.color_chooser_material, null);

		// Stays null until onCreateDialog runs, so getColorPickerButton returns null before that.
		colorPickerButton = view.findViewById(R.id.imgColorPicker);
		// 1 selects the first brush, any other value the second one
		int brushIdentifier = this.getArguments().getInt("current_color_type", 1);
		final boolean isChoosingFirstBrush = brushIdentifier == 1;

		// The second-brush title is the default and is replaced only when the argument is 1, which
		// is also its default.
		String dialogTitle = getString(R.string.select_second_brush);

		if(isChoosingFirstBrush) {
			dialogTitle = getString(R.string.select_brush_color);
		}

		loadSavedColors(isChoosingFirstBrush, view);
		builder.setView(view);
		builder.setTitle(dialogTitle);
		builder.setPositiveButton(getString(R.string.ok), new DismissColorDialogListener(this));
		return builder.create();
	}

	private  void loadSavedColors(boolean isChoosingFirstBrush, View view) {
		// Preferences that hold the colors of the brushes
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyMagicDrawingArt", Context.MODE_PRIVATE);

		// Get from the SharedPreferences the boolean value (is same color) of the last brushes that were used
		boolean isSameColor = sharedPreferences.getBoolean("SAME_BRUSHES_COLOR", false);
		Log.d("myTAG", "isSameColor: " + isSameColor);
		CheckBox isSameColorCheckbox = view.findViewById(R.id.cbIsSameColor);
		isSameColorCheckbox.setChecked(isSameColor);


		if(isChoosingFirstBrush) {
			// The first and second brushes fall back to different default colors when nothing is
			// stored yet.
			int firstCurrentColor = sharedPreferences.getInt("key_color_1", 0xff5dff5d);
			selectedColorButton = findColorButton(firstCurrentColor, view);
			// change the background of the selected brush to 'pressed'
			selectedColorButton.setImageDrawable(getResources().getDrawable(R.drawable.color_pressed_material));

		} else {
			int secondCurrentColor = sharedPreferences.getInt("key_color_2", 0xffff5d5d);
			selectedColorButton = findColorButton(secondCurrentColor, view);
			// change the background of the selected brush to 'pressed'
			selectedColorButton.setImageDrawable(getResources().getDrawable(R.drawable.color_pressed_material));
		}
	}

	public void deselectColorButton() {
		Activity activity = this.getActivity();
		// Nothing happens before a button has been marked, or when the fragment has no activity,
		// since resources come from the activity.
		if(selectedColorButton != null && activity != null) {
			selectedColorButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.color_material));
		}
	}
}
