/*
 * Draws a fan of curves that all start at the stroke's first point and reach progressively further
 * along it. Each curve's four controls come from the stroke at the start and at half, the whole
 * and two thirds of a growing end index. The third control is shifted by one random offset chosen
 * per call. CurvePlotter samples each curve into buffer, and every sample is blended into pixels
 * with a colour moving from primary to secondary.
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

public class LinesBrush extends Brush {

    private static final String linesName    = Application.getInstance().getString(R.string.lines);

    private Point[] quadPoints = new Point[4];

    //----------------------------------------------------------------------------------------------

    public LinesBrush() {

        String brushName = LinesBrush.class.getSimpleName();
        addSetting(new SliderSetting(brushName, linesName, 100, 1800, 400));
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void drawPoints(Point[] points, int count, boolean subtract, int randomSeed) {

        Random random = new Random();
        random.setSeed(randomSeed);

        ColorModel color0 = colors.primary;
        ColorModel color2 = colors.secondary;

        int lineCount = getSettingValue(linesName);
        // 40 * (d - 0.5) lies in [-20, 20) and the cast truncates toward zero, giving -19..19;
        // both offsets stay fixed for the whole call, so every curve bends the same way.
        int rangeX = (int) (40.0 * (random.nextDouble() - 0.5));
        int rangeY = (int) (40.0 * (random.nextDouble() - 0.5));

        for (int i = 0; i < lineCount; i++) {

            if (isBusy())
                return;

            int argb0 = color0.toArgb();
            int argb2 = color2.toArgb();

            float t = (float) i / lineCount;
            int color = ColorModel.mixColors(argb0, argb2, t);

            // endIndex grows with t; with count 101 and 400 lines, i = 200 gives t = 0.5, endIndex
            // 50 and control indices 0, 25, 50 and 33.
            int endIndex = (int) (t * (count - 1));

            quadPoints[0] = points[0];
            quadPoints[1] = points[endIndex / 2];
            // A new Point carries the offset, so the stroke's own point is left unchanged.
            quadPoints[2] = new Point(points[endIndex].x + rangeX, points[endIndex].y + rangeY);
            quadPoints[3] = points[2 * endIndex / 3];

            int nPoints = CurvePlotter.plotCurve(buffer, 0, quadPoints);

            //----------------------------------------------------------------------------------

            for (int j = 0; j < nPoints; ++j) {

                Point point = buffer[j];

                if (isOutOfBounds(point.x, point.y))
                    continue;

                int offset = toIndex(point.x, point.y);
                pixels[offset] = ColorModel.selectShiftSubtract(pixels[offset], color, 3, subtract);

                markDirty(point.x, point.y);
            }
        }
    }
}
