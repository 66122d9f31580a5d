/*
 * Draws a tapering ribbon of curves that follows the stroke. drawPoints first scatters four local
 * control points around the first stroke point and gives each a fixed random spread. For every
 * later stroke point it moves them by the stroke's step and sets the curve controls at each local
 * point plus t times its spread. It then nudges the local points with jitter, plots the curve into
 * buffer and blends the samples into pixels. tempPoints is the per-instance control array passed
 * to CurvePlotter.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.CurvePlotter;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.Random;

import app.color.ColorModel;

public class TaperBrush2 extends Brush {

    private static final String sizeName = Application.getInstance().getString(R.string.size_br);

    //----------------------------------------------------------------------------------------------

    /*
     * Four control points follow the stroke, each drifting randomly and spreading out
     * by its own offset as the stroke goes on; a curve through them is drawn per step.
     */


    int pointCount = 4;
    private Point[] tempPoints = new Point[pointCount];

    //----------------------------------------------------------------------------------------------

    public TaperBrush2() {

        for (int i = 0; i < pointCount; i++) {
            tempPoints[i] = new Point(0, 0);
        }

        String brushName = TaperBrush2.class.getSimpleName();
        addSetting(new SliderSetting(brushName, sizeName, 10, 200, 100));
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void drawPoints(Point[] points, int count, boolean subtract, int randomSeed) {

        Random random = new Random();
        random.setSeed(randomSeed);

        ColorModel color0 = colors.primary;
        ColorModel color2 = colors.secondary;

        int size = getSettingValue(sizeName);

        Point p0 = points[0];
        Point p1;

        Point[] jitter = new Point[pointCount];
        Point[] localPoints = new Point[pointCount];

        double sizeD = size;
        // With size 100, local points start within ±50 of the first point and spreads lie within
        // ±60, because the base here is 120.
        int sizeD_automation_base = (int) (sizeD * 1.2);

        for (int i = 0; i < pointCount; ++i) {

            localPoints[i] = new Point((int) (p0.x + (random.nextFloat() - 0.5) * sizeD),
                                       (int) (p0.y + (random.nextFloat() - 0.5) * sizeD));

            jitter[i] = new Point((int) ((random.nextFloat() - 0.5) * sizeD_automation_base),
                                  (int) ((random.nextFloat() - 0.5) * sizeD_automation_base));
        }

        p0 = points[0];

        // Starting at 1 lets each step take its motion from the previous point; a stroke of a
        // single point draws nothing.
        for (int i = 1; i < count; ++i) {

            if (isBusy())
                return;

            p1 = points[i];

            int dx = p1.x - p0.x;
            int dy = p1.y - p0.y;
            // t grows from 1/count to just under 1, so the controls begin near the local points
            // and spread toward the full offset; with count 10, step 5 applies half the spread.
            float t = (float) i / count;

            p0 = p1;

            for (int j = 0; j < pointCount; ++j) {

                // Shifting by dx, dy keeps the local points moving with the stroke, so the ribbon
                // follows its path.
                localPoints[j].x += dx;
                localPoints[j].y += dy;

                tempPoints[j].x = (int) (localPoints[j].x + t * jitter[j].x);
                tempPoints[j].y = (int) (localPoints[j].y + t * jitter[j].y);

                // Any change jitter makes to the local point comes after this step's control is
                // set, so it first shows on the next step and builds up over the stroke.
                jitter(localPoints[j], 2, random);
            }

            int argb0 = color0.toArgb();
            int argb2 = color2.toArgb();

            int color = ColorModel.mixColors(argb0, argb2, t);

            int nPoints = CurvePlotter.plotCurve(buffer, 0, tempPoints);

            for (int j = 0; j < nPoints; ++j) {

                Point point = buffer[j];

                if (isOutOfBounds(point.x, point.y))
                    continue;

                int offset = toIndex(point.x, point.y);
                pixels[offset] = ColorModel.selectShiftSubtract(pixels[offset], color, 4, subtract);

                markDirty(point.x, point.y);
            }
        }
    }
}
