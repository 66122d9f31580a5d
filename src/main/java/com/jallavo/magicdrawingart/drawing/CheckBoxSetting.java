/*
 * Boolean brush option shown as a label beside an Android CheckBox. The listener keeps the checked
 * field in step with the box, and getValue reports it as 1 or 0.
 */
package com.jallavo.magicdrawingart.drawing;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavo.magicdrawingart.R;

public class CheckBoxSetting extends Setting {



    /**
     * Only the constructor and the change listener write this, so it also holds the state shown
     * the next time a view is built.
     */
    private boolean checked = false;
    public CheckBoxSetting(String label, boolean val) {
        super(null, label);
        this.checked = val;
    }


    @Override
    public View createView(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);



        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(context.getResources().getColor(R.color.Gold_text_color));
        text.setTextSize(16);
        layout.addView(text);

        CheckBox checkBox = new CheckBox(context);

        checkBox.setOnCheckedChangeListener(new CheckChangeListener());
        checkBox.setMinimumWidth(80);
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);

        layout.addView(checkBox);

        // The listener is attached before this call, so setting the initial state also passes
        // through onCheckedChanged and writes the same value back.
        checkBox.setChecked(this.checked);

        return layout;
    }

    /**
     * Returns 1 when checked and 0 otherwise, matching Setting's int-valued contract.
     */
    @Override
    public int getValue() {
        if (checked) {
            return 1;
        } else {
            return 0;
        }
    }

    class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            checked = b;
        }
    }
};
