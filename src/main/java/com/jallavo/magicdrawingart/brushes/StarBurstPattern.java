/*
 * Sprinkles star-like clusters of dots along a stroke. drawPoints visits stroke points at
 * intervals set by the radius setting. At each one it may add one wide dot cloud and one extra
 * burst, then calls three scatter helpers that place random numbers of smaller clouds around the
 * point. Every cloud is drawn by dotCloud, which picks one blended colour and scatters
 * Gaussian-spread pixels onto the canvas. All methods draw from the one seeded Random passed down,
 * so the same seed, settings and stroke reproduce the same pattern, and changing the order of any
 * draw changes everything after it.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;
import app.color.ColorModel;

import java.util.Random;

public class StarBurstPattern extends Brush {
    private static final String radiusLabel = Application.getInstance().getString(R.string.radius);
    private static final String starsLabel = Application.getInstance().getString(R.string.stars);

    public StarBurstPattern() {
        addSetting(new SliderSetting(StarBurstPattern.class.getSimpleName(), radiusLabel, 5, 200, 40));
        addSetting(new SliderSetting(StarBurstPattern.class.getSimpleName(), starsLabel, 1, 10, 5));
    }

    private int starLimit = 10;

    @Override
    public void drawPoints(Point[] pts, int max, boolean subtract, int seed) {
        Random r = new Random();
        r.setSeed(seed);

        int n = getSettingValue(starsLabel);
        int rad = getSettingValue(radiusLabel);
        // With radius 40, step is 30, so the loop visits pts[0], pts[30], pts[60] and so on while
        // k < max.
        int step = (int) (rad * 0.75);

        for (int k = 0; k < max; k += step) {
            if (isBusy()) return;
            Point p = pts[k];

            // About one visited point in five gets a wide cloud with spread 8 and n * 1000 dots,
            // which is 5000 when stars is 5.
            if (r.nextFloat() < 0.2) {
                int x = (int) (p.x + ((r.nextDouble() - 0.5) * rad));
                int y = (int) (p.y + ((r.nextDouble() - 0.5) * rad));
                dotCloud(new Point(x, y), 8, n * 1000, r, subtract);
            }
            // zero or one extra burst around a nearby point
            int p2 = (int) (r.nextDouble() * 2);
            for (int i = 0; i < p2; ++i) {
                int x = (int) (p.x + ((r.nextDouble() - 0.5) * rad));
                int y = (int) (p.y + ((r.nextDouble() - 0.5) * rad));
                Point centre = new Point(x, y);
                dotCloud(centre, 5, n * 300, r, subtract);
                // A radius of 2 keeps these clouds' centres within about a pixel of the burst
                // centre, so they pile onto one spot.
                scatterCoarse(r, n * 2, centre, 2, subtract);
            }

            // Three tiers around the point. With stars at 5, coarse gives 0 to 4 clouds of 1000
            // dots at spread 3, medium gives 0 to 9 clouds of 200 dots at spread 2, and fine gives
            // 0 to 99 clouds of 50 dots at spread 1.
            scatterCoarse(r, n, p, rad, subtract);
            scatterMedium(r, n * 2, p, rad, subtract);
            scatterFine(r, n * 20, p, rad, subtract);
        }
    }

    private void scatterCoarse(Random r, int n, Point centre, int rad, boolean subtract) {
        // Density comes from the stars setting read here, not from n, so a caller scaling n
        // changes the number of clouds but not their size; the other two helpers do the same.
        int stars = getSettingValue(starsLabel);

        // (int)(n * nextDouble()) is spread evenly over 0 to n - 1, so an n of 0 or 1 draws no
        // cloud.
        int p = (int) (n * r.nextDouble());
        for (int i = 0; i < p; ++i) {
            int x = (int) (centre.x + ((r.nextDouble() - 0.5) * rad));
            int y = (int) (centre.y + ((r.nextDouble() - 0.5) * rad));
            Point pos = new Point(x, y);
            dotCloud(pos, 3, stars * 200, r, subtract);
        }
    }

    private void scatterMedium(Random r, int n, Point centre, int rad, boolean subtract) {
        int stars = getSettingValue(starsLabel);

        int p = (int) (n * r.nextDouble());
        for (int i = 0; i < p; ++i) {
            int x = (int) (centre.x + ((r.nextDouble() - 0.5) * rad));
            int y = (int) (centre.y + ((r.nextDouble() - 0.5) * rad));
            Point pos = new Point(x, y);
            dotCloud(pos, 2, stars * 40, r, subtract);
        }
    }

    private void scatterFine(Random r, int n, Point centre, int rad, boolean subtract) {
        int stars = getSettingValue(starsLabel);
        int p = (int) (n * r.nextDouble());
        for (int i = 0; i < p; ++i) {
            int x = (int) (centre.x + ((r.nextDouble() - 0.5) * rad));
            int y = (int) (centre.y + ((r.nextDouble() - 0.5) * rad));
            Point pos = new Point(x, y);
            dotCloud(pos, 1, stars * 10, r, subtract);
        }
    }

    private void dotCloud(Point p, int radius, int density, Random r, boolean subtract) {
        ColorPair cp = colors;
        ColorModel left = cp.primary;
        ColorModel right = cp.secondary;
        // Each cloud has one colour: a single random fraction picks the blend of primary and
        // secondary used for all of its dots.
        int mixed = ColorModel.mixColors(left.toArgb(), right.toArgb(), r.nextFloat());
        for (int k = 0; k < density; k++) {
            // Gaussian offsets scaled by radius cluster dots near p, with about two thirds within
            // one radius on each axis. Dots that land off the canvas are skipped.
            int x = (int) (p.x + radius * r.nextGaussian());
            int y = (int) (p.y + radius * r.nextGaussian());
            if (isOutOfBounds(x, y)) continue;

            int index = toIndex(x, y);
            pixels[index] = ColorModel.selectShiftSubtract(pixels[index], mixed, 4, subtract);
            markDirty(x, y);
        }
    }
}
