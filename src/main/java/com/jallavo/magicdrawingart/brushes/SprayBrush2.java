/*
 * Sprays dots around each stroke point. The point itself is blended into pixels, then two passes
 * of scattered dots follow: a tight pass and one whose spread is random, up to the radius slider.
 * jitterPoint moves each dot along one axis only, so the spray forms a plus-shaped scatter rather
 * than a disc. The seeded Random makes the pattern repeat for the same seed, and colour moves from
 * primary to secondary along the stroke.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.Random;

import app.color.ColorModel;

public class SprayBrush2 extends Brush {

    private static final String radiusName  = Application.getInstance().getString(R.string.radius);
    private static final String countName   = Application.getInstance().getString(R.string.count);

    //----------------------------------------------------------------------------------------------

    public SprayBrush2() {

        String brushName = SprayBrush2.class.getSimpleName();
        addSetting(new SliderSetting(brushName, radiusName, 10, 100,  30));
        addSetting(new SliderSetting(brushName, countName,  20, 100,  40));
    }

    //----------------------------------------------------------------------------------------------

    private void jitterPoint(Point point, int radius, Random rnd) {

        // The Gaussian offset is not bounded by radius: about two thirds of values fall within
        // ±radius and rarer ones go further, and the cast truncates toward zero.
        int value = (int) (radius * rnd.nextGaussian());

        if (rnd.nextDouble() < 0.5)
            point.x += value;
        else
            point.y += value;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void drawPoints(Point[] points, int count, boolean subtract, int randomSeed) {

        ColorModel color0 = colors.primary;
        ColorModel color2 = colors.secondary;

        Random rnd = new Random();
        rnd.setSeed(randomSeed);

        int radius = getSettingValue(radiusName);
        int pointCount = getSettingValue(countName);

        int c0 = 3;
        int c1 = 4;

        for (int i = 0; i < count; i++) {

            if (isBusy())
                return;

            Point p0 = points[i];

            // If the stroke point is off the canvas, both its own dot and its whole spray are
            // skipped.
            if (isOutOfBounds(p0.x, p0.y))
                continue;

            int argb0 = color0.toArgb();
            int argb2 = color2.toArgb();

            float t = (float) i / count;
            int color = ColorModel.mixColors(argb0, argb2, t);

            int offset = toIndex(p0.x, p0.y);
            pixels[offset] = ColorModel.selectShiftSubtract(pixels[offset], color, 2, subtract);
            markDirty(p0.x, p0.y);

            // Pass 0 uses a fixed spread of 3 with shift 3. Pass 1 draws a spread from 0 to radius
            // - 1 and uses shift 4; with radius 30 its spread is 0..29.
            for (int j = 0; j < 2; j++) {

                int r;
                if (j == 0)
                    r = c0;
                else
                    r = (int) (radius * rnd.nextDouble());

                int shift = j == 0 ? c0 : c1;

                for (int k = 0; k < pointCount; k++) {

                    // Each dot starts from a fresh copy, so p0, the stroke's own point, is never
                    // moved.
                    Point p1 = new Point(p0.x, p0.y);

                    jitterPoint(p1, r, rnd);

                    if (isOutOfBounds(p1.x, p1.y))
                        continue;

                    offset = toIndex(p1.x, p1.y);
                    pixels[offset] = ColorModel.selectShiftSubtract(pixels[offset], color, shift, subtract);

                    markDirty(p1.x, p1.y);
                }
            }
        }
    }
}
