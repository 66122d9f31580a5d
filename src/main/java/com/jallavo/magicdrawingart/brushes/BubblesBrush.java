/*
 * Stamps filled circles of random size, position and color along a stroke. drawPoints steps
 * through the stroke points and, for each sampled point, calls stampBubble the set number of
 * times; stampBubble picks a color between the primary and secondary, moves the centre within the
 * radius setting and blends a disc into pixels. The Random seeded from extraSeed drives every
 * choice, so a stroke redrawn with the same seed gives the same bubbles.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.GeometryUtil;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.Random;

/**
 * Brush that looks like bubbles
 *
 */
public class BubblesBrush extends Brush {

    private static final String radiusLabel = Application.getInstance().getString(R.string.radius);
    private static final String bubblesLabel = Application.getInstance().getString(R.string.bubbles);
    /**
     * Upper bound for a bubble's own radius: each bubble gets a radius from 1 to density.
     */
    private int density = 10;

    public BubblesBrush() {
        String simpleName = BubblesBrush.class.getSimpleName();
        addSetting(new SliderSetting(simpleName, radiusLabel, 5, 100, 20));
        // Bubbles setting: 1 to 10 stamps per sampled point, default 5.
        addSetting(new SliderSetting(simpleName, bubblesLabel, 1, 10, 5));
    }

    @Override
    public void drawPoints(Point[] points, int pointCount, boolean subtract, int extraSeed) {
        Random rand = new Random();
        rand.setSeed(extraSeed);

        int radius = getSettingValue(radiusLabel);

        int bubbles = getSettingValue(bubblesLabel);

        // Stride between sampled points: radius 20 gives 15, the minimum radius 5 gives 3.
        int next = (int) (radius * 0.75);
        for (int i = 0; i < pointCount && !isBusy(); i += next) {
            Point p = points[i];

            for (int q = 0; q < bubbles; q++) {
                // nextFloat is below 1, so with density 10 this yields a radius from 1 to 10.
                int rand2 = (int) (rand.nextFloat() * density + 1);
                stampBubble(p, radius, rand2, rand, subtract);
            }
        }
    }

    private void stampBubble(Point p, int radius, int radius2, Random rand, boolean subtract) {
        ColorModel primary = colors.primary;
        ColorModel secondary = colors.secondary;

        int mix = ColorModel.mixColors(primary.toArgb(), secondary.toArgb(), rand.nextFloat());

        Point p2 = new Point();
        // The centre moves up to radius pixels on each axis, a square rather than a circle around
        // p.
        p2.x = (int) (p.x + (rand.nextFloat() - 0.5f) * 2.0f * radius);
        p2.y = (int) (p.y + (rand.nextFloat() - 0.5f) * 2.0f * radius);

        for (int y = p2.y - radius2; y <= p2.y + radius2; y++) {
            for (int x = p2.x - radius2; x <= p2.x + radius2; x++) {
                if (isOutOfBounds(x, y)) {
                    continue;
                }

                int index = toIndex(x, y);

                float distance = (float) GeometryUtil.distance(x, y, p2.x, p2.y);

                if (distance > radius2) {
                    continue;
                }

                // distance / radius2 runs from 0 at the centre to 1 at the rim and is passed as
                // the blend amount.
                pixels[index] = ColorModel.selectMixOrSubtract(pixels[index], mix,
                        distance / radius2, subtract);

                markDirty(x, y);
            }
        }
    }
}
