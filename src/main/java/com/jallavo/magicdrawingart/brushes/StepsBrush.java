/*
 * Draws curves that join each point in the first half of a stroke to the point half a stroke
 * later, bending each through three stroke points chosen at random. The whole set is repeated once
 * per step of the steps setting, and since fresh anchors are drawn for every curve, each
 * repetition draws different curves between the same pairs. Colors shade between the primary and
 * secondary across the first half, and the randomness is seeded from extraSeed.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;
import android.util.Log;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.CurveFunction;
import com.jallavo.magicdrawingart.LagrangeInterpolator;
import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.Random;

/**
 * Brush that looks like huge steps
 *
 */
public class StepsBrush extends Brush {
    /**
     * Number of anchor points; the pointCount parameter of drawPoints hides this field there.
     */
    int pointCount = 3;
    private CurveFunction sampler;
    private static final String stepsLabel = Application.getInstance().getString(R.string.steps);

    public StepsBrush() {
        // The sampler handed to LineRasterizer.sampleCurve for every span.
        sampler = new LagrangeInterpolator();

        String simpleName = StepsBrush.class.getSimpleName();

        // anchorPoints has no initializer, so the array assigned here stays even though the field
        // is declared below.
        this.anchorPoints = new Point[pointCount];

        for (int i = 0; i < pointCount; i++) {
            Point e = new Point(0, 0);
            this.anchorPoints[i] = e;
        }

        addSetting(new SliderSetting(simpleName, stepsLabel, 1, 8, 4));
    }

    private Point[] anchorPoints;

    @Override
    public void drawPoints(Point[] points, int pointCount, boolean subtract, int extraSeed) {

        Random rand = new Random();
        rand.setSeed(extraSeed);

        int segments = getSettingValue(stepsLabel);

        ColorPair blendColors = this.colors;
        ColorModel a = blendColors.primary;
        ColorModel b = blendColors.secondary;

        for (int j = 0; j < segments; j++) {
            // With 10 points, i runs 0 to 4 and pairs points 0-5, 1-6 up to 4-9.
            for (int i = 0; i < pointCount / 2; i++) {
                if (isBusy()) {
                    return;
                }

                Point p1 = points[i];
                Point p2 = points[i + pointCount / 2];

                // Fraction i * 2 / pointCount: 0 at i = 0 and 0.8 at i = 4 for 10 points.
                int color = ColorModel.mixColors(a.toArgb(), b.toArgb(), i * 2f / (float) pointCount);

                // Random anchors along the stroke shape the connecting curve
                anchorPoints[0] = points[(int) (rand.nextDouble() * (pointCount - 1))];
                // Indices fall in 0 to pointCount - 2, so the last point is never an anchor; these
                // entries replace the zero points set in the constructor.
                anchorPoints[1] = points[(int) (rand.nextDouble() * (pointCount - 1))];
                anchorPoints[2] = points[(int) (rand.nextDouble() * (pointCount - 1))];

                // Jitter is passed as false, so the sampled points are used unshifted.
                drawSpan(p1, p2, color, subtract, rand, false);
            }
        }
    }

    private void drawSpan(Point from, Point to, int color, boolean subtract, Random rand, boolean enableJitter) {
        // sampleCurve fills buffer from index 0 using anchorPoints as set just before the call,
        // and returns the number of points written.
        int fillCount = LineRasterizer.sampleCurve(this.anchorPoints, from, to, buffer, 0, sampler);
        for (int n = 0; n < fillCount; n++) {
            Point p = buffer[n];

            if (enableJitter) {
                jitter(p, 1, rand);
            }

            if (isOutOfBounds(p.x, p.y)) {
                continue;
            }
            int index = toIndex(p.x, p.y);

            if (index >= pixels.length) {
                Log.e("Error", "Invalid point:" + p.x + ", " + p.y);
            }

            pixels[index] = ColorModel.selectShiftSubtract(pixels[index], color, 4, subtract);
            this.markDirty(p.x, p.y);
        }
    }
}
