/*
 * Clears each pixel strictly within the radius of every stroke point to 0, meaning zero alpha and
 * zero color, and marks it dirty. Unlike the darken and smudge brushes it visits every point
 * rather than every half radius. Elapsed time is logged at debug level and undo is reported as
 * unsupported.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;
import android.util.Log;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.GeometryUtil;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

/**
 * Brush that erases pixels within a radius
 *
 */
public class EraserBrush extends Brush {
    private static final String radiusLabel = Application.getInstance().getString(R.string.radius);

    public EraserBrush() {
        String simpleName = EraserBrush.class.getSimpleName();
        // Radius slider: 5 to 80 pixels, default 20.
        addSetting(new SliderSetting(simpleName, radiusLabel, 5, 80, 20));
    }

    @Override
    public void drawPoints(Point[] points, int pointCount, boolean subtract, int extraSeed) {
        long t0 = System.currentTimeMillis();
        int radius = getSettingValue(radiusLabel);

        for (int i = 0; i < pointCount; i++) {
            if (isBusy()) {
                return;
            }

            Point cursor = points[i];

            // With radius 20 each point scans a 41 by 41 square and clears the pixels closer than
            // 20 to it.
            for (int y = cursor.y - radius; y <= cursor.y + radius; y++) {
                for (int x = cursor.x - radius; x <= cursor.x + radius; x++) {
                    if (isOutOfBounds(x, y)) {
                        continue;
                    }
                    double distance = GeometryUtil.distance(x, y, cursor.x, cursor.y);
                    // Rejects the rim itself, so a pixel exactly radius away is kept.
                    if (!(distance < radius)) {
                        continue;
                    }

                    pixels[toIndex(x, y)] = 0;

                    markDirty(x, y);

                }
            }
        }

        long td = System.currentTimeMillis() - t0;

        Log.d("RasterLine", "time:" + td);
    }

    /**
     * Prevents UNDO operation for this brush.
     * @return false
     */
    @Override
    public boolean supportsUndo() {
        return false;
    }
}
