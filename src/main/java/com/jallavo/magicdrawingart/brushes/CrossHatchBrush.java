/*
 * Draws a fan of curves from every second point of the stroke's first part, with control points
 * taken from stroke points further along. Curve j reaches j/lines of the remaining span, so curve
 * 0 collapses onto its start and later curves stretch further. One random offset per call moves
 * each curve's third control point, so all curves of a stroke bend the same way. Each curve is
 * shaded by j/lines between primary and secondary. The controlPoints field is a reusable four-slot
 * array handed to CurvePlotter.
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

public class CrossHatchBrush extends Brush {

    final private static String linesLabel = Application.getInstance().getString(R.string.lines);
    private Point[] controlPoints = new Point[4];

    public CrossHatchBrush() {
        String tabId = CrossHatchBrush.class.getSimpleName();
        addSetting(new SliderSetting(tabId, linesLabel, 5, 30, 10));
    }

    @Override
    public void drawPoints(Point[] strokePoints, int totalPoints, boolean negative, int seed) {
        Random rnd = new Random();
        rnd.setSeed(seed);

        ColorModel color1 = colors.primary;
        ColorModel color2 = colors.secondary;
        int lines = getSettingValue(linesLabel);
        // nextDouble is in [0, 1), so each offset lies in [-60, 60) pixels and is truncated toward
        // zero by the cast.
        int offsetX = (int) ((rnd.nextDouble() - 0.5) * 120);
        int offsetY = (int) ((rnd.nextDouble() - 0.5) * 120);
        int step = 2;
        // Start indices stop before totalPoints - startPoint, and control never exceeds
        // totalPoints - 1 - startPoint. The largest index read, i + control, is therefore at most
        // totalPoints - 1.
        int startPoint = totalPoints / 2;

        for (int i = 0; i < totalPoints - startPoint; i += step) {
            if (isBusy()) {
                return;
            }

            for (int j = 0; j < lines; j++) {
                int color = ColorModel.mixColors(color1.toArgb(), color2.toArgb(), (float) j / lines);
                // With totalPoints 40, startPoint is 20. Lines at 10 and j = 5 give control = 0.5
                // * 19 = 9.5, truncated to 9. The control points then come from indices i, i+4,
                // i+9 (offset) and i+6.
                int control = (int) ((float) j / lines * (totalPoints - 1 - startPoint));
                controlPoints[0] = strokePoints[i];
                controlPoints[1] = strokePoints[i + control / 2];
                controlPoints[2] = new Point(strokePoints[i + control].x + offsetX, strokePoints[i + control].y + offsetY);
                controlPoints[3] = strokePoints[i + control * 2 / 3];
                // plotCurve fills buffer from index 0 and returns how many points it wrote. Only
                // that many entries are read below.
                int pointCount = CurvePlotter.plotCurve(buffer, 0, controlPoints);
                for (int k = 0; k < pointCount; k++) {
                    Point p = buffer[k];

                    if (isOutOfBounds(p.x, p.y)) {
                        continue;
                    }

                    int index = toIndex(p.x, p.y);
                    pixels[index] = ColorModel.selectShiftSubtract(pixels[index], color, 4, negative);
                    markDirty(p.x, p.y);
                }
            }
        }
    }

}
