/*
 * Builds a texture by drawing many randomly offset curves per stroke segment, each starting near
 * the first stroke point and ending near a point further along. drawPoints splits the stroke into
 * pointCount / 10 segments and picks four stroke points per segment, then for each of brightness
 * curves offsets them randomly, plots the curve through CurvePlotter into the shared buffer and
 * blends each point into pixels.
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

public class TextureBrush extends Brush {

    /**
     * Label of the brightness setting, the number of curves drawn per segment
     */
    private static final String brightnessLabel = Application.getInstance().getString(R.string.brightness);

    /**
     * Control points reused for each curve
     */
    private Point[] pointBuffer = new Point[4];

    public TextureBrush() {
        String className = TextureBrush.class.getSimpleName();
        addSetting(new SliderSetting(className, brightnessLabel, 20, 100, 60));
    }

    @Override
    public void drawPoints(Point[] points, int pointCount, boolean subtract, int extraSeed) {
        Random rand = new Random();
        rand.setSeed(extraSeed);

        ColorPair blendColors = this.colors;
        ColorModel a = blendColors.primary;
        ColorModel b = blendColors.secondary;

        int brightness = getSettingValue(brightnessLabel);

        // Fewer than 10 points gives no segments, and nothing is drawn.
        int segments = pointCount / 10;
        for (int j = 0; j < segments && !isBusy(); j++) {

            // Casting truncates toward zero, so these start offsets fall in -4 to 4 and the end
            // offsets below in -9 to 9.
            int xRand = (int) ((rand.nextDouble() - 0.5) * 10);
            int yRand = (int) ((rand.nextDouble() - 0.5) * 10);

            int xRand2 = (int) ((rand.nextDouble() - 0.5) * 20);
            int yRand2 = (int) ((rand.nextDouble() - 0.5) * 20);

            // Example: 100 points, 10 segments, j = 5 gives idx 49, q1 = points[16] and q2 =
            // points[33], since (2 × 5 / 10) × 99 = 99 and 99 / 3 = 33.
            int idx = (int) ((j / (float) segments) * (float) (pointCount - 1));
            Point q0 = points[idx];
            Point q1 = points[idx / 3];
            Point q2 = points[(int) (((2 * j) / (float) segments) * (float) (pointCount - 1)) / 3];
            // Every curve in the stroke starts near the first point.
            Point q3 = points[0];

            for (int i = 0; i < brightness; i++) {
                // Control-point offsets are redrawn for each curve and fall in -14 to 14.
                int xRand3 = (int) ((rand.nextDouble() - 0.5) * 30);
                int yRand3 = (int) ((rand.nextDouble() - 0.5) * 30);

                int xRand4 = (int) ((rand.nextDouble() - 0.5) * 30);
                int yRand4 = (int) ((rand.nextDouble() - 0.5) * 30);

                // Set the points for the curve generator
                pointBuffer[0] = new Point(q3.x + xRand, q3.y + yRand);
                pointBuffer[1] = new Point(q1.x + xRand3, q1.y + yRand3);
                pointBuffer[2] = new Point(q2.x + xRand4, q2.y + yRand4);
                pointBuffer[3] = new Point(q0.x + xRand2, q0.y + yRand2);


                // Generate points in the curve using the interpolation
                // algorithm;
                int fillCount = CurvePlotter.plotCurve(this.buffer, 0, this.pointBuffer);
                for (int n = 0; n < fillCount; n++) {
                    Point p = buffer[n];
                    if (isOutOfBounds(p.x, p.y)) {
                        continue;
                    }
                    // Color shades between primary and secondary along each curve by position n /
                    // fillCount.
                    int color = ColorModel.mixColors(a.toArgb(), b.toArgb(), n / (float) fillCount);

                    int index = toIndex(p.x, p.y);
                    // Shift amount 5 here, against 4 in the steps and width brushes.
                    pixels[index] = ColorModel.selectShiftSubtract(pixels[index], color, 5, subtract);
                    this.markDirty(p.x, p.y);
                }
            }
        }
    }
}
