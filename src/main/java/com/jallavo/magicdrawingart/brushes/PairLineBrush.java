/*
 * Joins the first half of the stroke to the second half with straight lines. Point k connects to
 * point totalPoints/2 + k, and each line is drawn with Bresenham into the shared buffer. The line
 * colour moves from primary toward secondary as k grows. The brush has no settings.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.drawing.Brush;

import java.util.Random;

public class PairLineBrush extends Brush {

    @Override
    public void drawPoints(Point[] strokePoints, int totalPoints, boolean negative, int seed) {
        ColorModel color1 = colors.primary;
        ColorModel color2 = colors.secondary;
        Random rnd = new Random();
        rnd.setSeed(seed);

        // With 9 points, half is 4, and the pairs are 0-4, 1-5, 2-6 and 3-7. The last point of an
        // odd count stays unpaired, and fewer than 2 points draw nothing.
        for (int pointIndex = 0; pointIndex < totalPoints / 2; pointIndex += 1) {
            if (isBusy()) {
                return;
            }

            Point p = strokePoints[pointIndex];
            Point p2 = strokePoints[totalPoints / 2 + pointIndex];
            // The weight 2k / totalPoints runs from 0 to just under 1 across the first half. For 8
            // points it is 0, 0.25, 0.5 and 0.75.
            int color = ColorModel.mixColors(color1.toArgb(), color2.toArgb(), (float) (pointIndex * 2) / totalPoints);
            drawLine(p, p2, color, negative, rnd);
        }

    }

    private void drawLine(Point fromPoint, Point toPoint, int color, boolean negative, Random rnd) {
        int pointCount = LineRasterizer.drawBresenhamLine(fromPoint, toPoint, buffer, 0);

        for (int i = 0; i < pointCount; i++) {
            Point p = buffer[i];

            if (isOutOfBounds(p.x, p.y)) {
                continue;
            }

            int index = toIndex(p.x, p.y);
            pixels[index] = ColorModel.selectShiftSubtract(pixels[index], color, 4, negative);
            markDirty(p.x, p.y);
        }
    }

}
