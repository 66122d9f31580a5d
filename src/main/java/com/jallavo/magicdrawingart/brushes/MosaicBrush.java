/*
 * Pixelates the canvas around the stroke. Every grid cell touched by a circle of the chosen radius
 * around any stroke point is filled with the average colour of its current pixels, and its first
 * row and column are cleared. drawPoints walks each circle in half-cell steps and hands each
 * position to fillCell, which maps the position to a cell and skips cells already filled during
 * this call, using the shared set. The cellSize field is refreshed from the pixels slider at the
 * start of each call and read by fillCell.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.GeometryUtil;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.HashSet;
import java.util.Set;

public class MosaicBrush extends Brush {

    private static final String pixelsName = Application.getInstance().getString(R.string.pixels);
    private static final String radiusName = Application.getInstance().getString(R.string.radius);

    //----------------------------------------------------------------------------------------------

    private Point[] cellPoints = new Point[4];
    private int cellSize = 2;

    //----------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------

    public MosaicBrush() {

        String className = MosaicBrush.class.getSimpleName();
        addSetting(new SliderSetting(className, pixelsName, 2, 10, 4));
        addSetting(new SliderSetting(className, radiusName, 10, 200, 40));
    }

    //----------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------

    @Override
    public boolean supportsUndo() {
        return false;
    }

    //----------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------

    @Override
    public void drawPoints(Point[] points, int count, boolean subtract, int randomSeed) {

        int radius = getSettingValue(radiusName);
        // cellSize / 2 is the scan step below, so cellSize must be 2 or more for the scan to
        // advance; sizes 2 and 3 step one pixel, and size 10 steps five.
        cellSize = getSettingValue(pixelsName);

        // This set holds the cells filled during this call; without it, overlapping circles would
        // re-average a cell from pixels it has already rewritten, including its cleared gap
        // pixels.
        Set<Point> cells = new HashSet<>();

        for (int i = 0; i < count; i++) {

            if (isBusy())
                return;

            Point point = points[i];
            for (int y = point.y - radius; y <= point.y + radius; y += cellSize / 2) {
                for (int x = point.x - radius; x <= point.x + radius; x += cellSize / 2) {
                    if (GeometryUtil.distance(x, y, point.x, point.y) <= radius) {
                        fillCell(x, y, cells);
                    }
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------------

    private void fillCell(int px, int py, Set<Point> cells) {

        // Integer division maps a pixel to its cell; with cellSize 4, (10, 6) falls in cell (2,
        // 1).
        Point cell = new Point(px / cellSize, py / cellSize);
        if (cells.contains(cell))
            return;

        // x0..x1 span rows taken from cell.y and y0..y1 span columns taken from cell.x, and the
        // loops below use them that way; for cell (2, 1) with size 4 the rows are 4..7 and the
        // columns are 8..11.
        int x0 = cell.y * cellSize;
        int x1 = x0 + cellSize;
        int y0 = cell.x * cellSize;
        int y1 = y0 + cellSize;

        int avgR = 0;
        int avgG = 0;
        int avgB = 0;
        // avgr2 counts only non-black pixels, while black pixels add nothing to the sums, so the
        // average is taken over non-black pixels alone.
        int avgr2 = 0;
        int color = 0;

        for (int y = x0; y < x1; y++) {
            for (int x = y0; x < y1; x++) {
                if (isOutOfBounds(x, y)) continue;
                int offset = toIndex(x, y);
                int argb = pixels[offset];
                int r2 = (argb >> 16) & 0xff;
                int g2 = (argb >> 8) & 0xff;
                int b2 = argb & 0xff;
                // Each channel is raised by 10% before averaging and clamped to 255 afterwards;
                // four pixels of red 240 each add 264, averaging 264, which is clamped to 255.
                avgR += (int) (r2 * 1.1);
                avgG += (int) (g2 * 1.1);
                avgB += (int) (b2 * 1.1);
                if (r2 != 0 || g2 != 0 || b2 != 0) {
                    avgr2++;
                }
            }
        }

        // A cell with no non-black pixel keeps color 0 and is written as fully transparent black,
        // and the division is skipped, so it never divides by zero. Any computed colour gets alpha
        // 0xff.
        if (avgr2 != 0) {
            avgR /= avgr2;
            if (avgR > 0xff) avgR = 0xff;
            avgG /= avgr2;
            if (avgG > 0xff) avgG = 0xff;
            avgB /= avgr2;
            if (avgB > 0xff) avgB = 0xff;
            color = 0xff000000 | (avgR << 16) | (avgG << 8) | avgB;
        }

        for (int y = x0; y < x1; y++) {
            for (int x = y0; x < y1; x++) {
                if (isOutOfBounds(x, y)) continue;
                int offset = toIndex(x, y);
                // the first row and column of each cell are cleared, leaving a gap between cells
                if (y > x0 && x != y0) {
                    pixels[offset] = color;
                } else {
                    pixels[offset] = 0;
                }
                markDirty(x, y);
            }
        }

        cells.add(cell);
    }
}
