/*
 * Scales the RGB channels of pixels inside a circle around sampled stroke points, darkening or
 * lightening depending on the darker checkbox. The effect is strongest at the centre and fades to
 * no change at the rim. Pixels whose color channels are all zero are left alone, and each written
 * pixel is fully opaque. Elapsed time is logged at debug level, and the brush reports that it
 * cannot be undone.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;
import android.util.Log;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.GeometryUtil;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.CheckBoxSetting;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

/**
 * Darkens a radius area around the brush position
 *
 */
public class DarkenBrush extends Brush {
    private static final String radiusLabel = Application.getInstance().getString(R.string.radius);

    private static final String darkerLabel = Application.getInstance().getString(R.string.darker);

    public DarkenBrush() {
        String simpleName = DarkenBrush.class.getSimpleName();
        addSetting(new SliderSetting(simpleName, radiusLabel, 10, 200, 30));
        addSetting(new CheckBoxSetting(darkerLabel, false));
    }

    @Override
    public void drawPoints(Point[] points, int pointCount, boolean subtract, int extraSeed) {

        long t0 = System.currentTimeMillis();

        // Scale factor at the center: below 1 darkens, above 1 lightens
        float darkerColor = (getSettingValue(darkerLabel) == 1) ? 0.9f : 1.1f;

        // Radius of circle that gets touched
        int radius = getSettingValue(radiusLabel);

        int precision = radius / 2;
        Point cursor = new Point();

        // Steps half a radius at a time, so circles overlap; radius 30 samples every 15th point.
        for (int i = 0; i < pointCount; i += precision) {
            if (isBusy()) {
                return;
            }

            Point p2 = points[i];
            cursor.set(p2.x, p2.y);

            // Scans the bounding square of side 2 × radius + 1 and keeps only pixels strictly
            // inside the circle.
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
                    // Black or cleared pixels, such as those set to 0 by the eraser, keep their
                    // exact value, alpha included.
                    if ((color & 0x00FFFFFF) == 0) {
                        continue;
                    }

                    int g = (color >> 8) & 0xFF;
                    int b = (color >> 0) & 0xFF;

                    // Interpolates from darkerColor at the centre to 1 at the rim; with 1.1 and a
                    // pixel at half the radius the factor is 1.05, turning a channel of 200 into
                    // 210.
                    float brushStrength = (float) (distance / radius) * (1.0f - darkerColor) + darkerColor;
                    int r = (int) (((color >> 16) & 0xFF) * brushStrength);
                    // Clamping only matters when lightening, since factors below 1 cannot push a
                    // channel past 255.
                    if (r > 255) r = 255;
                    g = (int) (g * brushStrength);
                    if (g > 255) g = 255;
                    b = (int) (b * brushStrength);
                    if (b > 255) b = 255;

                    // Alpha is set to 0xFF whatever the pixel's previous alpha was.
                    color = (0xFF << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF) << 0);

                    pixels[index] = color;

                    markDirty(x, y);
                }
            }
        }

        long td = System.currentTimeMillis() - t0;

        Log.d("RasterLine", "time:" + td);
    }

    /**
     * Prevents UNDO operation for this brush.
     *
     * @return false
     */
    @Override
    public boolean supportsUndo() {
        return false;
    }
}
