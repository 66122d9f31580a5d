/*
 * Stamps filled discs along the stroke at intervals of a quarter of the radius setting. Each disc
 * is shaded for its position along the stroke and painted pixel by pixel, with a weight that grows
 * with distance from the centre. Elapsed time is written to the debug log.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;
import android.util.Log;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.GeometryUtil;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

public class DotBrush extends Brush {
    private static final String radiusLabel = Application.getInstance().getString(R.string.radius);

    public DotBrush() {
        String tabId = DotBrush.class.getSimpleName();
        // The radius slider's lower bound of 4 keeps the loop step radius / 4 at 1 or more. The
        // compound += truncates after each addition, so a smaller step would leave pointIndex
        // unchanged.
        addSetting(new SliderSetting(tabId, radiusLabel, 4, 80, 20));
    }

    @Override
    public void drawPoints(Point[] strokePoints, int totalPoints, boolean negative, int seed) {
        long start = System.currentTimeMillis();
        float radius = getSettingValue(radiusLabel);
        ColorModel color1 = colors.primary;
        ColorModel color2 = colors.secondary;

        // Because the int index is truncated after each addition, radius 22 steps 0, 5, 10, ...
        // rather than by 5.5.
        for (int pointIndex = 0; pointIndex < totalPoints; pointIndex += radius / 4) {
            if (isBusy()) {
                return;
            }

            Point p = strokePoints[pointIndex];

            int color = ColorModel.mixColors(color1.toArgb(), color2.toArgb(), (float) pointIndex / totalPoints);

            if (GeometryUtil.distance(p, p) <= radius) {
                // Scans the (2r+1)-by-(2r+1) square around the point and keeps only the pixels
                // inside the circle, skipping any off the canvas.
                for (int i = p.y - (int) radius; i <= p.y + (int) radius; i++) {
                    for (int j = p.x - (int) radius; j <= p.x + (int) radius; j++) {

                        if (isOutOfBounds(j, i)) {
                            continue;
                        }

                        int index = toIndex(j, i);

                        float distance = (float) GeometryUtil.distance(j, i, p.x, p.y);

                        if (distance <= radius) {
                            // The weight is distance / radius: 0 at the centre, 0.5 halfway out
                            // (10 of 20) and 1 on the rim.
                            pixels[index] = ColorModel.selectMixOrSubtract(pixels[index], color, distance / radius, negative);
                            markDirty(j, i);
                        }
                    }
                }
            }
        }

        Log.d("RasterLine", "time:" + (System.currentTimeMillis() - start));
    }
}
