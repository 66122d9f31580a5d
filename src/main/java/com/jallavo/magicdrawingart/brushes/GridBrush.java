/*
 * Draws a lattice anchored to canvas coordinates around every stroke point. Within a square of
 * half-width radius around each point, it visits only pixels whose x and y are multiples of the
 * size setting. At chosen nodes of that grid it draws short Bresenham lines from the node. Because
 * nodes depend on absolute coordinates, overlapping strokes and neighbouring points hit the same
 * lattice. Elapsed time is written to the debug log.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;
import android.util.Log;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.Random;

public class GridBrush extends Brush {

    private static final String radiusLabel;
    private static final String sizeLabel;

    static {
        radiusLabel = Application.getInstance().getString(R.string.radius);
        sizeLabel = Application.getInstance().getString(R.string.size_br);
    }

    public GridBrush() {
        String tabId = GridBrush.class.getSimpleName();
        addSetting(new SliderSetting(tabId, radiusLabel, 2, 60, 10));
        // size is used as a divisor and modulus below, so its slider's lower bound of 2 keeps it
        // nonzero.
        addSetting(new SliderSetting(tabId, sizeLabel, 2, 40, 6));
    }

    @Override
    public void drawPoints(Point[] points, int totalPoints, boolean negative, int seed) {
        long start = System.currentTimeMillis();
        Random rnd = new Random();
        rnd.setSeed(seed);
        drawGrid(points, totalPoints, negative, rnd);
        Log.d("RasterLine", "time:" + (System.currentTimeMillis() - start));
    }

    private void drawGrid(Point[] strokePoints, int totalPoints, boolean negative, Random rnd) {

        int size = getSettingValue(sizeLabel);

        for (int pointIndex = 0; pointIndex < totalPoints; pointIndex++) {
            if (isBusy()) {
                return;
            }

            Point p = strokePoints[pointIndex];
            // maskSize is the half-width of the square scanned around each point. Radius 10 scans
            // 21 by 21 pixels.
            int maskSize = getSettingValue(radiusLabel);
            ColorModel color1 = colors.primary;
            ColorModel color2 = colors.secondary;
            int color = ColorModel.mixColors(color1.toArgb(), color2.toArgb(), (float) pointIndex / totalPoints);

            for (int y = p.y - maskSize; y <= p.y + maskSize; y++) {
                // Rows not on a multiple of size are skipped before the inner loop, so only one
                // row in size is scanned at all.
                if ((y % size) != 0) {
                    continue;
                }

                for (int x = p.x - maskSize; x <= p.x + maskSize; x++) {

                    if (isOutOfBounds(x, y)) {
                        continue;
                    }
                    if ((x % size) != 0) {
                        continue;
                    }
                    // xx is the grid column and yy the row parity. With size 6, x = 24 gives xx =
                    // 4, which passes on an even row such as y = 12 (12/6 = 2, parity 0). On an
                    // odd row such as y = 18, x = 12 passes (xx = 2).
                    int xx = x / size;
                    int yy = ((y / size) % 2);

                    // Every fourth grid column, shifted by two on odd rows
                    if(!(yy == 0 && xx % 4 == 0 || yy == 1 && xx % 4 == 2)){
                        continue;
                    }

                    Point p4 = new Point(x, y);
                    Point p3 = new Point(x - size, y - size);
                    Point p2 = new Point(x - size, y + size);
                    new Point(x + size, y);
                    new Point(x + 2 * size, y + size);
                    Point p1 = new Point(x + 2 * size, y - size);

                    // Lines run from the node to one size up-left, one size down-left, and to a
                    // point two sizes right and one size up.
                    drawLine(p4, p3, color, negative, rnd);
                    drawLine(p4, p2, color, negative, rnd);
                    drawLine(p4, p1, color, negative, rnd);
                    drawLine(p1, p1, color, negative, rnd);
                    drawLine(p1, p1, color, negative, rnd);
                }
            }
        }
    }

    private void drawLine(Point fromPoint, Point toPoint, int color, boolean negative, Random rnd) {
        // The Bresenham points fill the shared buffer from index 0 and are consumed before the
        // next line is drawn.
        int pointCount = LineRasterizer.drawBresenhamLine(fromPoint, toPoint, buffer, 0);

        for (int i = 0; i < pointCount; i++) {
            Point p = buffer[i];

            if (isOutOfBounds(p.x, p.y)) {
                continue;
            }

            int index = toIndex(p.x, p.y);
            pixels[index] = ColorModel.selectShiftSubtract(pixels[index], color, 4, negative);
            markDirty(p.x, p.y);
        }
    }
}
