/*
 * Base for brush options: each subclass builds its own Android view and reports its current value
 * as an int.
 */
package com.jallavo.magicdrawingart.drawing;

import android.content.Context;
import android.view.View;

public abstract class Setting {
    protected String label;
    protected String group;

    public abstract int getValue();

    public abstract View createView(Context context);

    public Setting(String group, String label) {
        this.label = label;
        this.group = group;
    }
}
