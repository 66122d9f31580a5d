/*
 * Draws a bundle of lines that link each stroke point to the point a set number of samples further
 * along, by plotting one pixel per pair at a series of fractions between the two. The lines slider
 * sets how many fractions are plotted and the distance slider sets how far ahead the partner point
 * lies. Colour shifts from primary to secondary as the fraction grows.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import app.color.ColorModel;

public class ConnectBrush extends Brush {

    private static final String distanceName  = Application.getInstance().getString(R.string.distance);
    private static final String linesName     = Application.getInstance().getString(R.string.lines);

    //----------------------------------------------------------------------------------------------

    public ConnectBrush() {

        String brushName = ConnectBrush.class.getSimpleName();
        addSetting(new SliderSetting(brushName, linesName,  30, 200, 150));
        addSetting(new SliderSetting(brushName, distanceName, 30, 300, 150));
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void drawPoints(Point[] points, int count, boolean subtract, int randomSeed) {

        ColorModel color0 = colors.primary;
        ColorModel color2 = colors.secondary;

        int lineCount = getSettingValue(linesName);
        int distance = getSettingValue(distanceName);

        for (int i = 0; i < lineCount; i++) {

            // This check runs once per level, so a busy signal stops drawing between levels rather
            // than partway through one.
            if (isBusy())
                return;

            int argb0 = color0.toArgb();
            int argb2 = color2.toArgb();

            // t runs from 0 toward 1 in steps of 1/lineCount; with 150 lines, i = 75 gives t =
            // 0.5, so every pixel lands halfway between a point and its partner.
            float t = (float) i / lineCount;
            int color = ColorModel.mixColors(argb0, argb2, t);

            for (int j = 0; j < count; j++) {

                Point p0 = points[j];

                int index = j + distance;
                // A partner past the end is clamped to the last point, so the tail of the stroke
                // fans into its endpoint; count is at least 1 here because the loop body only runs
                // for j < count.
                Point p1 = index < count ? points[index] : points[count - 1];

                // At t = 0 the pixel sits on p1 and moves toward p0 as t grows; p0 (3,0) and p1
                // (13,0) at t = 0.3 give (10,0).
                Point p2 = new Point((int) (p0.x * t + p1.x * (1.0f - t)),
                                     (int) (p0.y * t + p1.y * (1.0f - t)));

                if (isOutOfBounds(p2.x, p2.y))
                    continue;

                int offset = toIndex(p2.x, p2.y);
                pixels[offset] = ColorModel.selectShiftSubtract(pixels[offset], color, 3, subtract);

                markDirty(p2.x, p2.y);
            }
        }
    }
}
