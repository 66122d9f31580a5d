/*
 * Base for brushes that paint into a shared ARGB pixel array. DrawingBoard.setBrush calls attach
 * to hand over the board's size, pixels and 64-pixel dirty-tile grid. The board then calls
 * drawPoints with rasterized stroke points, a subtract flag and a seed. Subclasses write pixels
 * through toIndex, skip off-canvas points with isOutOfBounds, and record touched tiles with
 * markDirty so the board knows which regions to copy to the bitmap. Settings registered by label
 * supply int options, and a primary/secondary ColorPair holds the paint colors.
 */
package com.jallavo.magicdrawingart.drawing;

import android.graphics.Point;

import com.jallavo.magicdrawingart.RandomUtil;

import app.color.ColorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class Brush {
    protected int bufferSize = 1024;
    public int width;
    protected int height;
    protected int[] pixels;
    protected ColorPair colors = new ColorPair();
    private Map<String, Setting> settings = new HashMap<String, Setting>();

    /**
     * Each slot is filled with a Point in the constructor, so subclasses can overwrite coordinates
     * in place without null checks.
     */
    protected Point[] buffer = new Point[bufferSize];

    private boolean[][] dirtyTiles;

    public Brush() {
        for (int ii = 0; ii < bufferSize; ii++) {
            buffer[ii] = new Point(0, 0);
        }
    }

    /**
     * Settings are keyed by label, so adding a second setting with the same label replaces the
     * first.
     */
    protected void addSetting(Setting setting) {
        settings.put(setting.label, setting);
    }

    /**
     * Order follows HashMap iteration, not the order in which settings were added.
     */
    public List<Setting> getSettings() {
        List<Setting> output = new ArrayList<Setting>();
        for (Map.Entry<String, Setting> set: settings.entrySet()) {
            output.add(set.getValue());
        }
        return output;
    }

    protected boolean isBusy() {
        return DrawingBoard.isBusy();
    }

    // mode: number of colors to randomize, 1 = primary only, 2 = primary and secondary
    public void randomizeColors(int mode) {
        ColorModel currentColor;
        if (mode > 2) mode = 2;

        for (int ii = 0; ii < mode; ii++) {
            if (ii == 0) {
                currentColor = colors.primary;
            } else {
                currentColor = colors.secondary;
            }

            do {
                currentColor.red = 0;
                currentColor.green = 0;
                currentColor.blue = 0;

                Random random = new Random();
                random.setSeed(RandomUtil.randomInt());
                setChannel(currentColor, random.nextInt(3), (short) (50 + random.nextInt(200)));
                if (Math.random() < 0.5) {
                    setChannel(currentColor, random.nextInt(3), (short) (50 + random.nextInt(200)));
                }
                if (Math.random() < 0.3) {
                    setChannel(currentColor, random.nextInt(3), (short) (0 + random.nextInt(100)));
                }
            } while (currentColor.red + currentColor.green + currentColor.blue < 175);
        }

    }

    /**
     * Tiles are 64 pixels square, so shifting by 6 gives the tile index: (130, 10) marks
     * dirtyTiles[2][0]. Off-canvas points are ignored. attach must run first, because dirtyTiles
     * is null until then.
     */
    protected void markDirty(int x, int y) {
        if ((y >= 0) && (x >= 0) && (y < height) && (x < width))  {
            dirtyTiles[x >> 6][y >> 6] = true;
        }
    }

    protected boolean isOutOfBounds(int x, int y) {
        return ((y < 0) || (x < 0) || (y >= height) || (x >= width)) ;
    }

    private static void setChannel(ColorModel cm, int channel, short value) {
        if (channel == 0) {
            cm.red = value;
        } else if (channel == 1) {
            cm.green = value;
        } else {
            cm.blue = value;
        }
    }

    /**
     * Throws NullPointerException if no setting was added under this key.
     */
    protected int getSettingValue(String key) {
        return settings.get(key).getValue();
    }

    public static class ColorPair {
        public ColorModel primary = new ColorModel(255, 255, 255);
        public ColorModel secondary = new ColorModel(255, 255, 255);
    }

    public ColorPair getColors() {
        return colors;
    }


    protected int toIndex(int x, int y) {
        // Row-major index: with width 100, (3, 2) maps to 203.
        return (y * width) + x;
    }

    /**
     * Stores the board's own arrays rather than copies, so drawing here changes what DrawingBoard
     * flushes.
     */
    public void attach(int width, int height, int[] pixels, boolean[][] dirtyTiles) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.dirtyTiles = dirtyTiles;
    }

    public abstract void drawPoints(Point[] points, int count, boolean subtract, int seed);

    /**
     * Shifts the point by width along one axis. Each of the four directions has a 1-in-4 chance.
     */
    protected static void jitter(Point p, int width, Random rand) {
        if (rand.nextDouble() < 0.5) {
            if (rand.nextDouble() < 0.5) {
                p.x += width;
            } else {
                p.x -= width;
            }
        } else {
            if (rand.nextDouble() < 0.5) {
                p.y += width;
            } else {
                p.y -= width;
            }
        }
    }

    public boolean supportsUndo() {
        return true;
    }
}
