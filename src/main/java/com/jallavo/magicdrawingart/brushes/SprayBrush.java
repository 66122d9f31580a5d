/*
 * Sprays soft round dabs around the stroke. Each stroke point places one dab at a Gaussian offset
 * whose spread is the radius setting, and drops it if it lands farther than radius from the point.
 * A kept dab paints a disc of random size up to the size setting, with strength falling steeply
 * from its centre. A Random seeded from the call keeps the pattern repeatable. Elapsed time is
 * written to the debug log.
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

import java.util.Random;

public class SprayBrush extends Brush {
    private static final String radiusLabel;
    private static final String sizeLabel;

    static {
        radiusLabel = Application.getInstance().getString(R.string.radius);
        sizeLabel = Application.getInstance().getString(R.string.size_br);
    }

    public SprayBrush() {
        String tabId = SprayBrush.class.getSimpleName();
        addSetting(new SliderSetting(tabId, radiusLabel, 10, 100, 30));
        addSetting(new SliderSetting(tabId, sizeLabel, 10, 300, 80));

    }

    @Override
    public void drawPoints(Point[] strokePoints, int totalPoints, boolean negative, int seed) {
        long start = System.currentTimeMillis();

        float radius = getSettingValue(radiusLabel);

        float brushSize = getSettingValue(sizeLabel);

        ColorModel col1 = colors.primary;
        ColorModel col2 = colors.secondary;
        Random rnd = new Random();
        rnd.setSeed(seed);

        for (int pointIndex = 0; pointIndex < totalPoints; pointIndex++) {
            if (isBusy()) {

                return;
            }

            Point p = strokePoints[pointIndex];

            // The two Gaussian draws are independent, each with a standard deviation of radius.
            // The dab lands in a cloud centred on the stroke point, and the int cast truncates
            // toward zero.
            double x = p.x + (radius * rnd.nextGaussian());
            double y = p.y + (radius * rnd.nextGaussian());
            int color = ColorModel.mixColors(col1.toArgb(), col2.toArgb(), (float) pointIndex / totalPoints);

            Point p2 = new Point((int) x, (int) y);

            // For a round Gaussian with a spread equal to the cut-off, roughly four in ten dabs
            // fall inside radius. The size draw below happens only for kept dabs, so the random
            // sequence depends on which dabs pass.
            if (GeometryUtil.distance(p2, p) <= radius) {
                // size2 ranges from 0 to size - 1. A 0 leaves a one-pixel scan whose distance 0
                // fails the strict test below, so nothing is painted.
                int size2 = (int) (rnd.nextFloat() * brushSize);

                for (int i = p2.y - size2; i <= p2.y + size2; i++) {
                    for (int j = p2.x - size2; j <= p2.x + size2; j++) {

                        if (isOutOfBounds(j, i)) {
                            continue;
                        }

                        double distance = GeometryUtil.distance(j, i, p2.x, p2.y);

                        if (distance < size2) {
                            // The falloff is (1 - d/size2)^6. At the centre it is 1, and halfway
                            // out it is 0.5^6 ≈ 0.016, so each dab is a tight bright core with a
                            // faint fringe.
                            float value = (float) (1 - (distance / (double) size2));
                            float shift = (float) Math.pow(value, 6);
                            int index = toIndex(j, i);
                            pixels[index] = ColorModel.selectBlendSubtract(pixels[index], color, shift, negative);
                            markDirty(j, i);
                        }
                    }
                }
            }
        }

        Log.d("RasterLine", "time:" + (System.currentTimeMillis() - start));
    }

}
