/*
 * Scatters short curved strokes around the stroke. For each pair of consecutive points it draws
 * zero to four curves. Each curve starts near the first point, passes a point up to 19 pixels
 * along the pair's direction, and ends length-setting pixels further on in a more loosely turned
 * direction. The three curve points are written into the shared quadPoints array, which
 * drawSegment hands to LineRasterizer.sampleCurve with the LagrangeInterpolator shape. Every
 * sampled point is then thickened by a small disc whose radius is the width setting. A Random
 * seeded from the call keeps the result repeatable.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.CurveFunction;
import com.jallavo.magicdrawingart.LagrangeInterpolator;
import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.GeometryUtil;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.Vector2D;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.Random;

public class JitterBrush extends Brush {
    private static final String lengthLabel;
    private static final String widthLabel;

    static {
        lengthLabel = Application.getInstance().getString(R.string.length);
        widthLabel = Application.getInstance().getString(R.string.width);
    }

    /**
     * Sets the size of quadPoints. drawSegment declares its own local of the same name, which
     * hides this field there.
     */
    int pointCount = 3;
    private CurveFunction shape = new LagrangeInterpolator();
    private Point[] quadPoints = new Point[pointCount];

    /**
     * Filling quadPoints with Point objects once lets drawPoints overwrite their coordinates for
     * every curve instead of allocating new points.
     */
    public JitterBrush() {
        for (int i = 0; i < pointCount; i++) {
            quadPoints[i] = new Point(0, 0);
        }

        String tabId = JitterBrush.class.getSimpleName();
        addSetting(new SliderSetting(tabId, lengthLabel, 2, 160, 20));
        addSetting(new SliderSetting(tabId, widthLabel, 1, 7, 4));
    }

    @Override
    public void drawPoints(Point[] strokePoints, int totalPoints, boolean negative, int seed) {
        Random rnd = new Random();
        // Seeding with the seed gives the same sequence of random numbers each time, so the
        // same call draws the same jitter again.
        rnd.setSeed(seed);
        ColorModel color1 = colors.primary;
        ColorModel color2 = colors.secondary;
        float length = getSettingValue(lengthLabel);

        for (int i = 0; i < totalPoints - 1; i++) {
            if (isBusy()) {
                return;
            }

            // nextFloat is in [0, 1), so lines is 0 to 4. A 0 draws nothing for this pair of
            // points.
            int lines = (int) (rnd.nextFloat() * 5);

            Point fromPoint = strokePoints[i];
            Point toPoint = strokePoints[i + 1];

            for (int j = 0; j < lines; j++) {
                Point midPoint = new Point();
                // The start is offset by up to 15 pixels either way on each axis from the first
                // point.
                midPoint.x = (int) (fromPoint.x + (rnd.nextFloat() - 0.5) * 30);
                midPoint.y = (int) (fromPoint.y + (rnd.nextFloat() - 0.5) * 30);
                Vector2D va = new Vector2D((toPoint.x - fromPoint.x), (toPoint.y - fromPoint.y));

                // The middle direction turns by at most 0.2 either way, and length2 is 0 to 19.
                // The middle point therefore lies just ahead of the start, roughly along the
                // stroke.
                va.rotate((float) ((rnd.nextFloat() - 0.5) * 0.4));
                int length2 = (int) ((rnd.nextFloat()) * 20);
                va.normalize();

                Vector2D v2 = va.scale(length2);

                Point p2 = new Point();
                p2.x = (int) (midPoint.x + v2.x);
                p2.y = (int) (midPoint.y + v2.y);

                // Every curve from the same pair shares one colour, mixed by i / totalPoints along
                // the stroke.
                int color = ColorModel.mixColors(color1.toArgb(), color2.toArgb(), (float) i / totalPoints);

                Point p3 = new Point();
                Vector2D v1 = new Vector2D((toPoint.x - fromPoint.x), (toPoint.y - fromPoint.y));
                // The end direction turns by up to 1 either way, five times the middle's range, so
                // curve ends fan out more than their bends.
                v1.rotate((float) ((rnd.nextFloat() - 0.5) * 2));
                v1.normalize();

                Vector2D v3 = v1.scale(length);

                // With length 20, the end lands 20 pixels beyond the middle point along the turned
                // direction.
                p3.x = (int) (p2.x + v3.x);
                p3.y = (int) (p2.y + v3.y);

                quadPoints[0].x = midPoint.x;
                quadPoints[0].y = midPoint.y;
                quadPoints[1].x = p2.x;
                quadPoints[1].y = p2.y;
                quadPoints[2].x = p3.x;
                quadPoints[2].y = p3.y;

                // Only the first and last points are passed as endpoints. The middle point reaches
                // the sampler solely through quadPoints, so all three slots must be written before
                // this call.
                drawSegment(quadPoints[0], quadPoints[2], color, negative, rnd);
            }
        }
    }

    private void drawSegment(Point from, Point to, int color, boolean negative, Random rnd) {
        // The sampled points fill the shared buffer from index 0, and pointCount is how many are
        // valid.
        int pointCount = LineRasterizer.sampleCurve(quadPoints, from, to, buffer, 0, shape);

        int radius = getSettingValue(widthLabel);

        for (int j = 0; j < pointCount; j++) {

            Point p = buffer[j];

            if (isOutOfBounds(p.x, p.y)) {
                continue;
            }

            int center = toIndex(p.x, p.y);
            // The centre pixel is shaded here with shift 4. Because distance 0 is below every
            // width from 1 up, the disc loop below shades it again with shift 5.
            pixels[center] = ColorModel.selectShiftSubtract(pixels[center], color, 4, negative);
            markDirty(p.x, p.y);

            for (int y = p.y - radius; y <= p.y + radius; y++) {
                for (int x = p.x - radius; x <= p.x + radius; x++) {
                    if (isOutOfBounds(x, y)) {
                        continue;
                    }
                    int shiftAmount = 5;
                    double distance = GeometryUtil.distance(x, y, p.x, p.y);

                    // The disc uses a strict less-than test, so width 1 covers only the centre
                    // pixel. The shift rises to 6 from distance 8 and to 7 from distance 16.
                    if (distance < radius) {
                        if (distance >= 16) {
                            shiftAmount = 7;
                        } else if (distance >= 8) {
                            shiftAmount = 6;
                        }

                        int index = toIndex(x, y);
                        pixels[index] = ColorModel.selectShiftSubtract(pixels[index], color, shiftAmount, negative);
                    }
                }
            }
        }
    }
}
