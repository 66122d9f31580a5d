/*
 * Draws curves across the stroke. For each step i it takes the points at i, at i plus a third of
 * the stroke and at i plus two thirds, and loads them into the shared tempPoints array.
 * drawSegment2 then samples a curve through them with the CurveFunction held in lineRasterizer,
 * writing into the inherited buffer. Each sample is blended into pixels with a colour that shifts
 * from primary to secondary.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.CurveFunction;
import com.jallavo.magicdrawingart.LagrangeInterpolator;
import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.drawing.Brush;

import java.util.Random;

import app.color.ColorModel;

public class CurveBrush extends Brush {

    int segmentCount = 3;
    private CurveFunction lineRasterizer = new LagrangeInterpolator();
    private Point[] tempPoints = new Point[segmentCount];


    //----------------------------------------------------------------------------------------------

    public CurveBrush() {
        for (int i = 0; i < segmentCount; ++i)
            tempPoints[i] = new Point(0, 0);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void drawPoints(Point[] points, int count, boolean subtract, int randomSeed) {

        ColorModel color0 = colors.primary;
        ColorModel color2 = colors.secondary;

        Random random = new Random();
        random.setSeed(randomSeed);

        // Only count / 3 steps run; with count 10 the steps are i = 0..2, the middle index reaches
        // 5 and the third index 2*10/3 + i reaches at most 8, all within range.
        for (int i = 0, partCount = count / 3; i < partCount; ++i) {

            if (isBusy())
                return;

            tempPoints[0] = points[i];
            tempPoints[1] = points[partCount + i];
            tempPoints[2] = points[2 * count / 3 + i];

            // t = 3i/count stays just under 1 on the last step; for count 9 the three steps get 0,
            // 1/3 and 2/3.
            float t = 3.0f * i / count;

            int argb0 = color0.toArgb();
            int argb2 = color2.toArgb();

            int color = ColorModel.mixColors(argb0, argb2, t);

            drawSegment2(tempPoints[0], tempPoints[2], color, subtract, random, false);
        }
    }

    //----------------------------------------------------------------------------------------------

    private void drawSegment2(Point p1, Point p2, int color,
                              boolean subtract, Random random, boolean doJitter) {

        // sampleCurve receives tempPoints together with the end points and returns how many
        // samples it wrote to buffer from index 0; only those samples are read below.
        int count = LineRasterizer.sampleCurve(tempPoints, p1, p2, buffer, 0, lineRasterizer);

        for (int i = 0; i < count; ++i) {

            Point point = buffer[i];

            // jitter runs only when doJitter is set; drawPoints passes false, so samples are drawn
            // exactly where the curve puts them.
            if (doJitter)
                jitter(point, 1, random);

            if (isOutOfBounds(point.x, point.y))
                continue;

            int index = toIndex(point.x, point.y);
            pixels[index] = ColorModel.selectShiftSubtract(pixels[index], color, 4, subtract);

            markDirty(point.x, point.y);
        }
    }
}
