/*
 * Stipple brush with three sliders whose labels are fixed English strings, not resources, and it
 * reports that it does not support undo. drawPoints seeds a Random from the call, turns the
 * brightness slider into a fraction, reads spacing, and prepares the sketch held by its own
 * SketchState.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;
import com.jallavo.magicdrawingart.history.SketchState;

import java.util.Random;

public class StippleBrush extends Brush {
    private float brightness;

    public StippleBrush() {
        String tabId = StippleBrush.class.getSimpleName();
        // These labels are also the keys used with getSettingValue in drawPoints, so the strings
        // must match exactly.
        SliderSetting numPointsSetting = new SliderSetting(tabId, "Spacing", 1, 40, 15);
        addSetting(numPointsSetting);

        SliderSetting numIterationsSetting = new SliderSetting(tabId, "Iterations", 1, 5, 1);
        addSetting(numIterationsSetting);

        SliderSetting brightnessSetting = new SliderSetting(tabId, "Brightness", 1, 50, 8);
        addSetting(brightnessSetting);


    }

    /**
     * The brush owns this SketchState; drawPoints calls prepare on its sketch.
     */
    private SketchState noise = new SketchState();
    private int spacing = 0;

    @Override
    public void drawPoints(final Point[] normalizedPoints, final int numPoints, boolean negative, int seed) {
        Random random = new Random();
        random.setSeed(seed);

        // Divides the 1-50 slider by 100, so the default 8 gives 0.08 and the maximum gives 0.5.
        brightness = getSettingValue("Brightness") / 100f;

        ColorModel color1 = colors.primary;
        ColorModel color2 = colors.secondary;

        getSettingValue("Spacing");

        noise.getSketch().prepare();
        throw null;
    }

    @Override
    public boolean isBusy() {
        return super.isBusy();
    }

    @Override
    public boolean supportsUndo() {
        return false;
    }
}
