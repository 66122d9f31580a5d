/*
 * Paints a stroke as bundles of curves. The stroke is split into steps, and each step picks four
 * stroke points by index, moves them by seeded random offsets and plots several curves through
 * them with CurvePlotter into the inherited buffer. Each plotted point that lies on the canvas
 * gets a colour blended between the primary and secondary colours by its position along the curve,
 * is combined into pixels and is marked dirty. The lines, width and thickness settings set the
 * curves per step, how far points move and how many steps there are.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.CurvePlotter;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;
import app.color.ColorModel;

import java.util.Random;

public class RandomLinesPattern extends Brush {
    private static final String linesLabel = Application.getInstance().getString(R.string.lines);
    private static final String widthLabel = Application.getInstance().getString(R.string.width);
    private static final String thicknessLabel = Application.getInstance().getString(R.string.thickness);

    public RandomLinesPattern() {
        addSetting(new SliderSetting(RandomLinesPattern.class.getSimpleName(), linesLabel, 20, 100, 60));
        addSetting(new SliderSetting(RandomLinesPattern.class.getSimpleName(), widthLabel, 10, 300, 60));
        addSetting(new SliderSetting(RandomLinesPattern.class.getSimpleName(), thicknessLabel, 4, 20, 10));
    }

    /**
     * Reused for every curve: all four slots are replaced before each plotCurve call, so no value
     * from an earlier curve is read.
     */
    private Point[] quad = new Point[4];

    @Override
    public void drawPoints(Point[] pts, int max, boolean subtract, int seed) {
        // Seeding with the seed makes a stroke repeatable. The number and order of nextDouble calls
        // below fix every later value, so adding or moving a call changes the whole pattern.
        Random r = new Random();
        r.setSeed(seed);

        ColorPair cp = colors;
        ColorModel left = cp.primary;
        ColorModel right = cp.secondary;
        int n = getSettingValue(linesLabel);
        // Integer division: max 200 with thickness 10 gives 20 steps, while any max below 10 at
        // that thickness gives 0 steps and nothing is drawn.
        int steps = (max * getSettingValue(thicknessLabel)) / 100;

        for (int k = 0; k < steps; k++) {
            if (isBusy()) return;
            int w = getSettingValue(widthLabel);
            // end point offsets, shared by all curves of this step
            int j1x = (int) (w * ((r.nextDouble() - 0.5)));
            int j1y = (int) (w * ((r.nextDouble() - 0.5)));
            int j2x = (int) (w * ((r.nextDouble() - 0.5)));
            int j2y = (int) (w * ((r.nextDouble() - 0.5)));

            // The indices sample the stroke in proportion to k: with steps 20, max 200 and k 10,
            // p0Index is 99, d2Index 33, d3Index (int)199 / 3 = 66 and d1Index 89. Because k <
            // steps, p0Index stays below max - 1 and d3Index below two thirds of it, so pts needs
            // at least max entries.
            int p0Index = (int) (k / (float) steps * (max - 1));
            int d2Index = (p0Index / 3);
            int d3Index = ((int) (k * 2 / (float) steps * (max - 1))) / 3;
            int d1Index = (int) ((k - 1) / (float) steps * (max - 1));
            // At k = 0 the formula is negative, for example (int)(-1 / 20f * 199) = -9, so the
            // index is clamped to the first point.
            if (d1Index < 0) d1Index = 0;

            Point p0 = pts[p0Index];
            Point d2 = pts[d2Index];
            Point d3 = pts[d3Index];
            Point d1 = pts[d1Index];
            for (int j = 0; j < n; j++) {
                // control point offsets, new for each curve
                double c1x = r.nextDouble() - 0.5;
                double c1y = r.nextDouble() - 0.5;
                double c2x = r.nextDouble() - 0.5;
                double c2y = r.nextDouble() - 0.5;

                quad[0] = new Point(d1.x + j1x, d1.y + j1y);
                // Control points move half as far as end points: with width 60, end offsets fall
                // in (-30, 30) and these fall in (-15, 15).
                quad[1] = new Point(d2.x + (int) (w * c1x / 2.0), d2.y + (int) (w * c1y / 2.0));
                quad[2] = new Point(d3.x + (int) (w * c2x / 2.0), d3.y + (int) (w * c2y / 2.0));
                quad[3] = new Point(p0.x + j2x, p0.y + j2y);

                // The loop below reads only the first l entries of buffer, the count that
                // plotCurve returns for this curve.
                int l = CurvePlotter.plotCurve(buffer, 0, quad);
                for (int i = 0; i < l; ++i) {
                    Point p = buffer[i];
                    if (isOutOfBounds(p.x, p.y)) continue;
                    // The blend fraction i / l runs from 0 up to (l - 1) / l. Off-canvas points
                    // still count in i, so clipping leaves the gradient along the curve unchanged.
                    int mixed = ColorModel.mixColors(left.toArgb(), right.toArgb(), i / (float) l);
                    int index = toIndex(p.x, p.y);
                    pixels[index] = ColorModel.selectShiftSubtract(pixels[index], mixed, 5, subtract);
                    markDirty(p.x, p.y);
                }
            }
        }
    }
}
