/*
 * Applies a color from the picker to one of two brush slots, chosen by
 * mainActivity.colorOneSelected. It stores the color under key_color_1 or key_color_2, paints that
 * slot's swatch and updates the Brush colors. When sameBrushesColor is set, it mirrors the color
 * into the other slot. It then moves the pressed highlight to the dialog's picker button,
 * dismisses the dialog, and commits every edit at once.
 */
package com.jallavo.activities;

import android.content.SharedPreferences;
import android.widget.ImageButton;

import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;

import app.color.ColorModel;
import yuku.ambilwarna.AmbilWarnaDialog;

class DualColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final MainActivity mainActivity;
    /**
     * The caller supplies this editor. Nothing is persisted until apply at the end of onOk, so all
     * the puts from one pick land together.
     */
    final SharedPreferences.Editor editor;
    /**
     * This may be null. In that case only the preferences and swatches change, and the brush keeps
     * its old colors.
     */
    final Brush colorHolder;

    DualColorPickerListener(MainActivity mainActivity, SharedPreferences.Editor editor, Brush colorHolder) {
        this.mainActivity = mainActivity;
        this.editor = editor;
        this.colorHolder = colorHolder;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        ImageButton colorButton;
        // Worked example: with slot 1 selected and sameBrushesColor true, both keys, both
        // swatches, and both primary and secondary get the color. With sameBrushesColor false,
        // only key_color_1, swatch 1 and primary change.
        if (mainActivity.colorOneSelected) {
            editor.putInt("key_color_1", color);
            mainActivity.colorBrushButton1.setBackgroundColor(color);
            if (colorHolder != null) {
                colorHolder.getColors().primary = new ColorModel(color);
                if (mainActivity.sameBrushesColor) {
                    colorHolder.getColors().secondary = new ColorModel(color);
                    editor.putInt("key_color_2", color);
                    mainActivity.colorBrushButton2.setBackgroundColor(color);
                }
            }

            // The picker button is marked pressed, the previous slot 1 selection is reset to the
            // plain drawable, and the picker button is remembered for the next pick.
            colorButton = mainActivity.colorDialog.getColorPickerButton();

            if (colorButton != null) {
                colorButton.setBackgroundColor(color);
                colorButton.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.color_pressed_material));
            }
            if (mainActivity.selectedColorButton1 != null)
                mainActivity.selectedColorButton1.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.color_material));
            mainActivity.selectedColorButton1 = colorButton;
        } else {
            // This mirrors the slot 1 branch, with the roles of the two keys, the two swatches and
            // primary versus secondary swapped.
            editor.putInt("key_color_2", color);
            mainActivity.colorBrushButton2.setBackgroundColor(color);

            if (colorHolder != null) {
                colorHolder.getColors().secondary = new ColorModel(color);
                if (mainActivity.sameBrushesColor) {

                    colorHolder.getColors().primary = new ColorModel(color);
                    editor.putInt("key_color_1", color);
                    mainActivity.colorBrushButton1.setBackgroundColor(color);
                }
            }

            colorButton = mainActivity.colorDialog.getColorPickerButton();

            if (colorButton != null) {
                colorButton.setBackgroundColor(color);
                colorButton.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.color_pressed_material));
            }
            if (mainActivity.selectedColorButton2 != null)
                mainActivity.selectedColorButton2.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.color_material));
            mainActivity.selectedColorButton2 = colorButton;
        }
        if (mainActivity.colorDialog != null)
            mainActivity.colorDialog.dismiss();
        // One apply covers every put above. It writes asynchronously and reports no failure.
        editor.apply();
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
