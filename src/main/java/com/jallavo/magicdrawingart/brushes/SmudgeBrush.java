/*
 * Recolors pixels near sampled stroke points with the primary color's proportions, rescaled so the
 * channel sum matches the pixel's, then mixes that with the original pixel. Each sample covers a
 * circle of the radius setting, samples are taken half a radius apart, and pixels with no color
 * are skipped. Elapsed time is logged at debug level and undo is reported as unsupported.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;
import android.util.Log;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.GeometryUtil;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

/**
 * Blends the canvas towards the primary color, scaled to each pixel's brightness
 *
 */
public class SmudgeBrush extends Brush {

    private static final String radiusLabel = Application.getInstance().getString(R.string.radius);

    public SmudgeBrush() {
        String className = SmudgeBrush.class.getSimpleName();
        addSetting(new SliderSetting(className, radiusLabel, 10, 200, 30));
    }

    @Override
    public void drawPoints(Point[] points, int pointCount, boolean subtract, int extraSeed) {

        long t0 = System.currentTimeMillis();

        ColorModel colorModel = this.colors.primary;

        int radius = getSettingValue(radiusLabel);

        // radius is at least 10, so the stride is at least 5; radius 30 samples every 15th point.
        int precision = radius / 2;
        Point cursor = new Point();

        for (int i = 0; i < pointCount; i += precision) {
            if (isBusy()) {
                return;
            }


            Point p2 = points[i];
            cursor.set(p2.x, p2.y);

            // Read once per sample so the whole circle uses the same primary color.
            int primaryColor = colorModel.toArgb();

            for (int y = cursor.y - radius; y <= cursor.y + radius; y++) {
                for (int x = cursor.x - radius; x <= cursor.x + radius; x++) {
                    if (isOutOfBounds(x, y)) {
                        continue;
                    }
                    double distance = GeometryUtil.distance(x, y, cursor.x, cursor.y);
                    if (!(distance < radius)) {
                        continue;
                    }
                    int index = toIndex(x, y);

                    int color = pixels[index];

                    // Do not allow the brush to blend with the transparency
                    if ((color & 0x00FFFFFF) == 0) {
                        continue;
                    }

                    // Red, Green, and Blue pixels for primary color
                    int primR = (primaryColor >> 16) & 0xFF;
                    int primG = (primaryColor >> 8) & 0xFF;
                    int primB = (primaryColor >> 0) & 0xFF;

                    // Get the color of the canvas's pixel
                    int brushR = (color >> 16) & 0xFF;
                    int brushG = (color >> 8) & 0xFF;
                    int brushB = (color >> 0) & 0xFF;

                    // Ratio of the pixel's channel sum to the primary color's channel sum
                    float mode = (float) (brushR + brushG + brushB) / (primR + primG + primB);

                    // Example: primary (200, 100, 0) has sum 300 and a pixel (50, 50, 50) sum 150,
                    // so mode is 0.5 and col2 is (100, 50, 0); a brighter pixel can push channels
                    // past 255, which the clamps cap.
                    int r = (int) (primR * mode);
                    if (r > 255) r = 255;
                    int g = (int) (primG * mode);
                    if (g > 255) g = 255;
                    int b = (int) (primB * mode);
                    if (b > 255) b = 255;

                    // The recolored value is fully opaque.
                    int col2 = (0xFF << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF) << 0);

                    // Weight runs from 0.9 at the centre to just under 1.0 at the rim; half a
                    // radius out gives 0.95.
                    float brushStrength = (float) ((float) (distance / radius) * 0.1 + 0.9f);

                    if (brushStrength > 1.0f) {
                        brushStrength = 1.0f;
                    }

                    // The same weight applies to every channel; mixColors combines the original
                    // pixel with col2 using it.
                    int outColor = ColorModel.mixColors(color, col2, brushStrength);
                    pixels[index] = outColor;

                    markDirty(x, y);

                }
            }
        }
        long td = System.currentTimeMillis() - t0;
        Log.d("RasterLine", "time:" + td);
    }


    /**
     * Prevents UNDO operation for this brush.
     * @return false
     */
    @Override
    public boolean supportsUndo() {
        return false;
    }
}
