/*
 * Integer brush option shown as a label and a SeekBar. The value is persisted in SharedPreferences
 * under "group_label", so it survives across views. createView loads the stored value, and the
 * listener writes every change back.
 */
package com.jallavo.magicdrawingart.drawing;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallavo.magicdrawingart.R;

public class SliderSetting extends Setting {



    private int min;
    private int max;

    private int value;
    private SharedPreferences prefs;
    private String prefKey;

    public SliderSetting(String group, String label,
        int min, int max, int value) {
        super(group, label);
        this.min = min;
        this.max = max;
        this.value = value;
        // The key joins group and label, so options with the same label in different groups are
        // stored apart.
        this.prefKey = group + "_" + label;
    }


    @Override
    public View createView(Context context) {
        prefs = context.getSharedPreferences( "MyMagicDrawingArt", Context.MODE_PRIVATE);
        // The constructor's value is only the default. A stored preference wins once a view has
        // been built.
        value = prefs.getInt(prefKey, value);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(10, 10, 10, 10);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);



        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(context.getResources().getColor(R.color.colorAccent));
        text.setTextSize(16);
        layout.addView(text);

        SeekBar bar = new AppCompatSeekBar(context);
        // The bar runs from 0 to max - min and is offset by min. With min 5, max 20 and value 12,
        // the bar gets max 15 and progress 7.
        bar.setMax(max - min);
        bar.setLayoutParams(layoutParams);
        bar.setFocusable(false);
        bar.setFocusableInTouchMode(false);
        bar.setOnSeekBarChangeListener(new SliderChangeListener());
        bar.setMinimumWidth(180);
        // The listener is already attached, so a change in progress here goes through
        // onProgressChanged and is saved.
        bar.setProgress(value - min);

        layout.addView(bar);
        return layout;
    }

    @Override
    public int getValue() {
        return value;
    }

    class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Converts the bar position back to the setting's range and saves it at once with an
            // asynchronous apply.
            value = min + i;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(prefKey, value);
            editor.apply();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
