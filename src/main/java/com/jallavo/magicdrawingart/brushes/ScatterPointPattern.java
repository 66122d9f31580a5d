package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;
import app.color.ColorModel;

import java.util.Random;

/**
 * Redraws the stroke count times, one pixel per point. Each copy is shifted by its own random
 * offset, and each of its points by one pixel more.
 */
public class ScatterPointPattern extends Brush {
    private static final String radiusLabel = Application.getInstance().getString(R.string.radius);
    private static final String countLabel = Application.getInstance().getString(R.string.count);

    public ScatterPointPattern() {
        addSetting(new SliderSetting(ScatterPointPattern.class.getSimpleName(), radiusLabel, 5, 100, 30));
        addSetting(new SliderSetting(ScatterPointPattern.class.getSimpleName(), countLabel, 80, 250, 150));
    }

    @Override
    public void drawPoints(Point[] pts, int max, boolean subtract, int seed) {
        // Seeded so the same seed gives the same scatter. jitter also receives r, so any draws it
        // makes come from the same sequence.
        Random r = new Random();
        r.setSeed(seed);

        int rds = getSettingValue(radiusLabel);
        int count = getSettingValue(countLabel);

        ColorPair cp = colors;
        ColorModel left = cp.primary;
        ColorModel right = cp.secondary;
        for (int s = 0; s < count; s++) {
            // Chosen once per pass, so a whole copy moves together. A radius of 30 gives offsets
            // within ±15.
            float xLo = (float) ((r.nextDouble() - 0.5) * rds);
            float yLo = (float) ((r.nextDouble() - 0.5) * rds);

            for (int k = 0, l = max - 1; k < l; k++) {
                // Checked per point, across count × (max - 1) iterations.
                if (isBusy()) return;
                Point p = new Point(pts[k].x, pts[k].y);
                jitter(p, 1, r);
                // Colour ramps from primary to secondary along the stroke: k 50 of max 100 gives
                // 0.5.
                float t = (k / (float) max);
                int mixed = ColorModel.mixColors(left.toArgb(), right.toArgb(), t);

                int x = (int) (p.x + xLo);
                int y = (int) (p.y + yLo);
                if (isOutOfBounds(x, y)) continue;

                int index = toIndex(x, y);
                pixels[index] = ColorModel.selectShiftSubtract(pixels[index], mixed, 4, subtract);
                markDirty(x, y);
            }
        }
    }
}
