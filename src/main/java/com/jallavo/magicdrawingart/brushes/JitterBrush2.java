/*
 * Draws one jittered curve per stroke point. The control points are that point, the points one and
 * two thirds further around the stroke (wrapping to the start) and the stroke's last point, each
 * moved by its own random offset. CurvePlotter fills the inherited buffer from those four
 * controls, and each sample is blended into pixels, with colour moving from primary to secondary
 * along the stroke. Seeding Random with randomSeed makes the same stroke redraw the same way.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.CurvePlotter;
import com.jallavo.magicdrawingart.drawing.Brush;

import java.util.Random;

import app.color.ColorModel;

public class JitterBrush2 extends Brush {


    int pointCount = 4;
    /**
     * These control points are reused: their fields are rewritten on each step, so no Point is
     * allocated inside the drawing loop.
     */
    private Point[] quadPoints = new Point[pointCount];

    //----------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------

    public JitterBrush2() {

        for (int i = 0; i < pointCount; i++) {
            quadPoints[i] = new Point(0, 0);
        }
    }

    //----------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------

    @Override
    public void drawPoints(Point[] points, int count, boolean subtract, int randomSeed) {

        // These offset points are created once and passed to jitter on every step, so any change
        // jitter makes to them carries over to the next step.
        Point jtt0 = new Point();
        Point jtt1 = new Point();
        Point jtt2 = new Point();
        Point jtt3 = new Point();

        Random random = new Random();
        random.setSeed(randomSeed);

        ColorModel color0 = colors.primary;
        ColorModel color2 = colors.secondary;

        int delta = 15;

        for (int i = 0; i < count; i++) {

            if (isBusy())
                return;

            // For count 9 and i = 7 the indices are 7, (7+3)%9 = 1 and (7+6)%9 = 4.
            int mod0 = i % count;
            int mod1 = (i + count / 3) % count;
            int mod2 = (i + 2 * count / 3) % count;

            Point p0 = points[mod0];
            Point p1 = points[mod1];
            Point p2 = points[mod2];
            Point p3 = points[count - 1];

            double d = random.nextDouble();
            // delta2 is a random jitter size from 0 to 14, drawn afresh for each step.
            int delta2 = (int) (delta * d);

            jitter(jtt0, delta2, random);
            jitter(jtt1, delta2, random);
            jitter(jtt2, delta2, random);
            jitter(jtt3, delta2, random);

            quadPoints[0].x = p0.x + jtt0.x;
            quadPoints[0].y = p0.y + jtt0.y;
            quadPoints[1].x = p1.x + jtt1.x;
            quadPoints[1].y = p1.y + jtt1.y;
            quadPoints[2].x = p2.x + jtt2.x;
            quadPoints[2].y = p2.y + jtt2.y;
            quadPoints[3].x = p3.x + jtt3.x;
            quadPoints[3].y = p3.y + jtt3.y;

            float t = (float) i / count;

            int argb0 = color0.toArgb();
            int argb2 = color2.toArgb();

            int color = ColorModel.mixColors(argb0, argb2, t);

            // plotCurve returns how many samples it wrote to buffer from index 0; only those are
            // drawn.
            int nPoints = CurvePlotter.plotCurve(buffer, 0, quadPoints);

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
