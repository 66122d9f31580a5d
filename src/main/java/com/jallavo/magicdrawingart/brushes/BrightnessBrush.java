/*
 * Paints a stroke as a fan of faint curves spreading out from the stroke's middle point.
 * drawPoints pairs points at equal distances either side of the middle and builds two control
 * points that slide from the middle back towards the stroke ends. drawPointSegment plots 2 ×
 * brightness diagonally offset copies of each curve through CurvePlotter into the shared buffer
 * and blends each plotted pixel into pixels, strongest at the curve's centre.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.CurvePlotter;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.Vector2D;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.Random;

/**
 * A brush with variable brightness
 *
 */
public class BrightnessBrush extends Brush {

    /**
     * Label of the brightness setting
     */
    private static final String brightnessLabel = Application.getInstance().getString(R.string.brightness);

    /**
     * Control points reused for each curve.
     */
    private Point[] pointBuffer = new Point[4];

    public BrightnessBrush() {
        String className = BrightnessBrush.class.getSimpleName();
        // Slider runs from 1 to 3, default 1; drawPointSegment draws twice this many offset copies
        // of each curve.
        addSetting(new SliderSetting(className, brightnessLabel, 1, 3, 1));
    }


    /**
     * Draws curves from the middle of the stroke outwards, each bent towards the
     * scaled vectors from the stroke ends to its middle.
     */
    @Override
    public void drawPoints(Point[] points, int pointCount, boolean subtract, int extraSeed) {
        Random rand = new Random();
        // Seeding with extraSeed makes the jitter repeat exactly for the same stroke and seed.
        rand.setSeed(extraSeed);
        // For 9 points middle is 4; for 1 point it is 0 and the loop below draws nothing.
        int middle = (int) Math.floor(pointCount / 2.0);
        Point midPoint = points[middle];
        Vector2D topToMid = new Vector2D(midPoint.x - points[0].x, midPoint.y - points[0].y);
        Vector2D bottomToMid = new Vector2D(midPoint.x - points[pointCount - 1].x,
                midPoint.y - points[pointCount - 1].y);

        for (int i = 0; i < middle; i++) {

            if (isBusy()) {
                return;
            }

            Point left = points[middle - i];
            Point right = points[middle + i];


            // scale falls from 1 at i = 0, where top and bottom both equal the midpoint, towards 1
            // / middle; with middle 5 and i 2 it is 0.6, putting top 60% of the way from points[0]
            // to the midpoint.
            float scale = 1.0f - (i / (float) middle);
            Vector2D scaledTopToMid = topToMid.scale(scale);
            Vector2D scaledBottomToMid = bottomToMid.scale(scale);

            Point top = new Point(points[0].x + (int) scaledTopToMid.x,
                    points[0].y + (int) scaledTopToMid.y);

            Point bottom = new Point(points[pointCount - 1].x + (int) scaledBottomToMid.x,
                    points[pointCount - 1].y + (int) scaledBottomToMid.y);


            drawPointSegment(left, top, bottom, right, subtract, rand);
        }
    }


    private void drawPointSegment(Point start, Point a, Point b, Point end, boolean subtract, Random rand) {

        ColorPair blendColors = this.colors;
        ColorModel prim = blendColors.primary;
        ColorModel sec = blendColors.secondary;

        int brightness = getSettingValue(brightnessLabel);

        // Offsets run from -brightness to brightness - 1, so brightness 2 draws copies shifted by
        // -2, -1, 0 and 1 on both axes.
        for (int i = -brightness; i < brightness; i++) {

            pointBuffer[0] = new Point(start.x + i, start.y + i);
            pointBuffer[1] = new Point(a.x + i, a.y + i);
            pointBuffer[2] = new Point(b.x + i, b.y + i);
            pointBuffer[3] = new Point(end.x + i, end.y + i);

            // plotCurve writes into the shared buffer from index 0 and returns how many points it
            // wrote; those entries are overwritten on the next call.
            int count = CurvePlotter.plotCurve(this.buffer, 0, pointBuffer);
            int mid = count / 2;
            for (int q = 0; q < count; q++) {

                // The mix fraction grows from 0 at the first plotted point towards 1 at the last,
                // shading the curve between the two colors of the pair.
                int color = ColorModel.mixColors(prim.toArgb(), sec.toArgb(), (float) q / (float) count);
                Point p = buffer[q];

                //Slight randomness in x and y
                Brush.jitter(p, 1, rand);

                // Bounds are tested after jitter, since jitter moves the buffered point in place.
                if (isOutOfBounds(p.x, p.y)) {
                    continue;
                }


                // factor is 1 at the middle point and 0 at both ends; with count 100 and mid 50, q
                // = 25 gives 0.5 and a strength of 0.03, so strength stays between 0.02 and 0.04.
                float factor = 1.0f - (float) Math.abs(mid - q) / (float) mid;

                float brushStrength = 0.02f + 0.02f * factor;


                int index = toIndex(p.x, p.y);

                pixels[index] = ColorModel.selectBlendSubtract(pixels[index],
                        color, brushStrength, subtract);

                this.markDirty(p.x, p.y);
            }
        }
    }
}
