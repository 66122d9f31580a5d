/*
 * Handles the color picker result for BackgroundSettingActivity. On OK it shows the color on the
 * preview, stores mode 1 and the color, and closes the activity with RESULT_OK. Cancel changes
 * nothing.
 */
package com.jallavo.activities;

import android.app.Activity;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final BackgroundSettingActivity activity;

    BackgroundColorListener(BackgroundSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.colorPickerImage.setBackgroundColor(color);
        // save setting to shared preferences
        SharedPreferences.Editor editor = activity.prefs.edit();
        // Mode 1 marks a solid color; the pattern path stores 2 and the image paths store 3.
        editor.putInt("BACKGROUND_MODE", 1);
        editor.putInt("BACKGROUND_COLOR", color);
        editor.apply();
        activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        activity.finish();
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        // Do nothing.
    }
}
