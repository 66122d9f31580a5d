/*
 * Stamps soft discs at every second stroke point. Each point is first nudged by jitter, and each
 * disc gets a random radius between 4 and size + 3. Inside the disc, an inner core of one fifth of
 * the radius is painted more strongly than the outer ring, and pixels are blended with
 * selectBlendSubtract. The colour shifts from primary to secondary along the stroke. A Random
 * seeded from the call keeps the result repeatable, and elapsed time is written to the debug log.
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

import java.util.Random;

public class TaperBrush extends Brush {
    private static final String sizeLabel = Application.getInstance().getString(R.string.size_br);

    public TaperBrush() {
        String tabId = TaperBrush.class.getSimpleName();
        addSetting(new SliderSetting(tabId, sizeLabel, 10, 200, 50));
    }

    @Override
    public void drawPoints(Point[] strokePoints, int totalPoints, boolean negative, int seed) {
        long start = System.currentTimeMillis();
        float brushSize = getSettingValue(sizeLabel);
        ColorModel color1 = colors.primary;
        ColorModel color2 = colors.secondary;
        Random rnd = new Random();
        rnd.setSeed(seed);

        for (int pointIndex = 0; pointIndex < totalPoints; pointIndex += 2) {
            if (isBusy()) {
                return;
            }

            Point p = strokePoints[pointIndex];
            jitter(p, 1, rnd);
            int color = ColorModel.mixColors(color1.toArgb(), color2.toArgb(), (float) pointIndex / totalPoints);

            Point p2 = new Point(p.x, p.y);
            // (int)(nextFloat * size) is 0 to size - 1, plus 4. Size 50 gives radii from 4 to 53,
            // and the +4 keeps every disc at least a few pixels wide.
            int size2 = (int) (rnd.nextFloat() * brushSize) + 4;
            // size3 marks the edge of the brighter inner core. A radius of 20 gives a core of
            // radius 4.
            float size3 = (float) size2  / 5;

            for (int i = p2.y - size2; i <= p2.y + size2; i++) {
                for (int j = p2.x - size2; j <= p2.x + size2; j++) {

                    if (isOutOfBounds(j, i)) {
                        continue;
                    }

                    double distance = GeometryUtil.distance(j, i, p2.x, p2.y);

                    if (distance < size2) {
                        float value = (float) (1 - (distance / (double) size2));

                        // With size2 = 20, a pixel 2 away gets 0.9^2 * 0.2 ≈ 0.16 and one 10 away
                        // gets 0.5^1.5 * 0.15 ≈ 0.053. Just past the core edge, at 4.1, the weight
                        // drops from about 0.128 to 0.106, giving the stamp a visible core.
                        if(distance > size3){
                            value = (float) Math.pow(value, 1.5f);
                            value *= 0.15f;
                        }else if(distance <= size3){
                            value = (float) Math.pow(value, 2f);
                            value *= 0.2f;
                        }
                        int index = toIndex(j, i);
                        pixels[index] = ColorModel.selectBlendSubtract(pixels[index], color, value, negative);
                        markDirty(j, i);
                    }
                }
            }
        }

        Log.d("RasterLine", "time:" + (System.currentTimeMillis() - start));
    }

}
