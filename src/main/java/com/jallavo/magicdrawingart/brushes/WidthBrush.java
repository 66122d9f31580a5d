/*
 * Draws one curve for each start point i, running from points[i] to points[i + width], so the
 * width setting is a span measured in stroke points. The two control points mix x and y taken one
 * third and two thirds of the way along that span and are pushed apart by width / 10, widening the
 * band. Colors shade across the start positions, and strokes with no more than width points draw
 * nothing.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.CurvePlotter;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.Random;

/**
 * A brush with variable width
 *
 */
public class WidthBrush extends Brush {

    /**
     * Label of the width setting
     */
    private static final String widthLabel = Application.getInstance().getString(R.string.width);

    /**
     * Saves us creating new allocations for this each request.
     */
    private Point[] pointBuffer = new Point[4];

    public WidthBrush() {
        String simpleName = WidthBrush.class.getSimpleName();
        addSetting(new SliderSetting(simpleName, widthLabel, 50, 400, 200));
    }

    @Override
    public void drawPoints(Point[] points, int pointCount, boolean subtract, int extraSeed) {
        Random rand = new Random();
        rand.setSeed(extraSeed);

        ColorPair pair = this.colors;
        ColorModel a = pair.primary;
        ColorModel b = pair.secondary;

        int width = getSettingValue(widthLabel);
        // Control-point offset: width 200 gives 20.
        int wideWidth = width / 10;


        // Stopping at pointCount - width keeps i + width inside the stroke.
        for (int i = 0; i < pointCount - width && !isBusy(); i++) {
            // Fraction i / (pointCount - width) runs from 0 at the first curve towards 1 at the
            // last.
            int color = ColorModel.mixColors(a.toArgb(), b.toArgb(), i / (float) (pointCount - width));
            // Curve from point i to point i + width, with control points taken across the span
            pointBuffer[0] = new Point(points[i].x, points[i].y);
            // Example with width 200 and i = 0: the first control is (points[66].x - 20,
            // points[133].y - 20) and the second (points[133].x + 20, points[66].y + 20).
            pointBuffer[1] = new Point(points[i + width / 3].x - wideWidth,
                    points[i + 2 * width / 3].y - wideWidth);
            pointBuffer[2] = new Point(points[i + 2 * width / 3].x + wideWidth,
                    points[i + width / 3].y + wideWidth);

            pointBuffer[3] = new Point(points[i + width].x, points[i + width].y);

            // plotCurve overwrites buffer from index 0 on each call and returns how many points it
            // wrote.
            int fillCount = CurvePlotter.plotCurve(buffer, 0, pointBuffer);
            for (int j = 0; j < fillCount; j++) {
                Point p = buffer[j];
                if (isOutOfBounds(p.x, p.y)) {
                    continue;
                }
                int index = toIndex(p.x, p.y);
                pixels[index] = ColorModel.selectShiftSubtract(this.pixels[index], color, 4, subtract);

                this.markDirty(p.x, p.y);
            }
        }
    }
}
