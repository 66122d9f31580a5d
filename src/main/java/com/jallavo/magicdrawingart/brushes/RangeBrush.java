/*
 * Draws several bundles of short curves that ride along the stroke and drift away from it. Each
 * bundle picks a random offset in each axis, within about half the range slider, and a random span
 * count2. For every start index j it then plots a curve through the points at j, j + count2/3, j +
 * 2·count2/3 and j + count2, each moved by the offset scaled by t. Colour moves from primary to
 * secondary along each bundle.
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

public class RangeBrush extends Brush {

    private static final String linesName    = Application.getInstance().getString(R.string.lines);
    private static final String rangeName     = Application.getInstance().getString(R.string.range);

    private Point[] quadPoints = new Point[4];

    //----------------------------------------------------------------------------------------------

    public RangeBrush() {

        String brushName = RangeBrush.class.getSimpleName();
        addSetting(new SliderSetting(brushName, linesName,   2,  10,   5));
        addSetting(new SliderSetting(brushName, rangeName,  50, 500, 100));
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void drawPoints(Point[] points, int count, boolean subtract, int randomSeed) {

        Random rnd = new Random();
        rnd.setSeed(randomSeed);

        ColorModel color0 = colors.primary;
        ColorModel color2 = colors.secondary;

        int lineCount = getSettingValue(linesName);
        int range = getSettingValue(rangeName);

        for (int i = 0; i < lineCount; i++) {

            // Offsets lie between -range/2 and range/2; with range 100 they truncate to -49..49.
            // Scaling them by t makes each bundle start on the stroke and reach the full offset at
            // its end.
            int rangeX = (int) (range * (rnd.nextDouble() - 0.5));
            int rangeY = (int) (range * (rnd.nextDouble() - 0.5));

            // count2 is the index span of one curve. With probability 0.3 it is count/5 plus up to
            // count/4; otherwise it is under count/5. For count 100 that gives 20..44 or 0..19.
            // Its maximum stays below count, so nSegment is at least 1.
            int count2 = rnd.nextDouble() < 0.3 ? (count / 5 + (int) (rnd.nextDouble() * count / 4.0))
                    : (int) (count * rnd.nextDouble() / 5);

            // Stopping j before count - count2 keeps j + count2, the furthest index read, no
            // greater than count - 1.
            int nSegment = count - count2;
            for (int j = 0; j < nSegment; j++) {

                // isBusy is checked before every curve, so a stop request takes effect within one
                // curve.
                if (isBusy())
                    return;

                int argb0 = color0.toArgb();
                int argb2 = color2.toArgb();

                float t = (float) j / nSegment;
                int color = ColorModel.mixColors(argb0, argb2, t);

                quadPoints[0] = new Point(points[j].x + (int) (rangeX * t), points[j].y + (int) (rangeY * t));
                quadPoints[1] = new Point(points[j + count2 / 3].x + (int) (rangeX * t), points[j + count2 / 3].y + (int) (rangeY * t));
                quadPoints[2] = new Point(points[j + (2 * count2 / 3)].x + (int) (rangeX * t), points[j + count2 * 2 / 3].y + (int) (rangeY * t));
                // With count2 = 30 and j = 0 the control indices are 0, 10, 20 and 30; when count2
                // is 0 all four controls coincide.
                quadPoints[3] = new Point(points[j + count2].x + (int) (rangeX * t), points[j + count2].y + (int) (rangeY * t));

                int nPoints = CurvePlotter.plotCurve(buffer, 0, quadPoints);

                for (int k = 0; k < nPoints; k++) {

                    Point point = buffer[k];

                    if (isOutOfBounds(point.x, point.y))
                        continue;

                    int offset = toIndex(point.x, point.y);
                    pixels[offset] = ColorModel.selectShiftSubtract(pixels[offset], color, 4, subtract);

                    markDirty(point.x, point.y);
                }
            }
        }
    }
}
