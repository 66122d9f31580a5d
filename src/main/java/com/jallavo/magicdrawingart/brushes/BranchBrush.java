/*
 * Draws recursive branching strokes along the stroke. Every fifth stroke point starts a branch
 * aimed at the point five steps later, turned by a seeded random angle and scaled to the length
 * setting. Each branch is rasterized into the shared buffer and shaded from primary to secondary
 * along its length. It then spawns the lines-setting number of child branches, spaced evenly along
 * it, for three levels in all. All angles come from one Random seeded with the call's seed and
 * drawn in a fixed order, so the same points and seed redraw the same tree.
 */
package com.jallavo.magicdrawingart.brushes;

import android.graphics.Point;

import app.color.ColorModel;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.Vector2D;
import com.jallavo.magicdrawingart.drawing.Brush;
import com.jallavo.magicdrawingart.drawing.SliderSetting;

import java.util.Random;

public class BranchBrush extends Brush {

    /**
     * Each label is both the slider's display name and the key passed to getSettingValue. It is
     * resolved once, when the class loads, through the Application instance, so that instance must
     * exist before the first BranchBrush is created.
     */
    final private static String linesLabel = Application.getInstance().getString(R.string.lines);
    final private static String lengthLabel = Application.getInstance().getString(R.string.length);

    public BranchBrush() {
        String tabId = BranchBrush.class.getSimpleName();
        addSetting(new SliderSetting(tabId, lengthLabel, 20, 150, 50));
        addSetting(new SliderSetting(tabId, linesLabel, 5, 30, 10));

    }

    @Override
    public void drawPoints(Point[] strokePoints, int totalPoints, boolean negative, int seed) {

        Random rnd = new Random();
        rnd.setSeed(seed);
        int length = getSettingValue(lengthLabel);
        int step = 5;
        // With 23 points, segments is 4 and the loop pairs indices 0-5, 5-10 and 10-15. The
        // highest index read is (segments-1)*5, which stays below totalPoints. Fewer than 10
        // points gives no pairs and draws nothing.
        int segments = totalPoints / step;

        for (int i = 0; i < segments - 1; i++) {
            if (isBusy()) {
                return;
            }

            Point fromPoint = strokePoints[i * step];
            Point toPoint = strokePoints[(i + 1) * step];

            Vector2D va = new Vector2D((toPoint.x - fromPoint.x), (toPoint.y - fromPoint.y));

            for (int j = 0; j < 1; j++) {
                Vector2D v2 = va.copy();
                v2.normalize();
                // nextDouble is in [0, 1), so rotation falls in [-0.35, 0.35) and each branch
                // leans only slightly off the local stroke direction.
                float rotation = (float) ((rnd.nextDouble() - 0.5) * 0.7);
                v2.rotate(rotation);

                Vector2D v3 = v2.scale(length);
                Point end = new Point((int) (fromPoint.x + v3.x), (int) (fromPoint.y + v3.y));
                drawBranch(fromPoint, end, length, negative, 3, rnd, false);
            }
        }
    }

    /**
     * Draws one branch, then recurses for its children until depth reaches zero. With lines at 10
     * and a start depth of 3, one call from drawPoints draws 1 + 10 + 100 = 111 segments, so cost
     * grows quickly with the lines setting.
     */
    private void drawBranch(Point start, Point end, int length, boolean negative, int depth, Random rnd, boolean subBranches) {
        // Depth zero ends the recursion.
        if (depth == 0) {
            return;
        }

        // The buffer is shared and overwritten from index 0 by every rasterization. This branch's
        // pixels must therefore be finished before the recursive calls below reuse it.
        int pointCount = LineRasterizer.rasterizeLine(start, end, buffer, 0);

        for (int i = 0; i < pointCount; i++) {
            Point p = buffer[i];

            if (subBranches) {
                // subBranches is passed unchanged to every child, and drawPoints passes false, so
                // strokes drawn from drawPoints are not jittered.
                jitter(p, 1, rnd);
            }

            if (isOutOfBounds(p.x, p.y)) {
                continue;
            }

            // The mix weight i / pointCount runs from 0 up to just under 1. For example, 4 points
            // get 0, 0.25, 0.5 and 0.75.
            int color = ColorModel.mixColors(colors.primary.toArgb(), colors.secondary.toArgb(), (float) i / pointCount);
            int index = toIndex(p.x, p.y);
            pixels[index] = ColorModel.selectShiftSubtract(pixels[index], color, 5, negative);
            markDirty(p.x, p.y);
        }

        Vector2D va = new Vector2D((end.x - start.x), (end.y - start.y));
        int lines = getSettingValue(linesLabel);

        for (int i = 0; i < lines; i++) {
            // Child i starts i/lines of the way along this branch. With lines at 10 that is at 0%,
            // 10%, ... 90%, so the first child starts at this branch's own start point.
            Point branchPoint = new Point((int) (start.x + va.x * i / lines), (int) (start.y + va.y * i / lines));
            Vector2D v2 = va.copy();
            v2.normalize();
            float rotation = (float) ((rnd.nextDouble() - 0.5) * 0.7);
            v2.rotate(rotation);

            // Children keep the parent's full length rather than shrinking, so each level reaches
            // as far as the one before it.
            Vector2D v3 = v2.scale(length);
            Point end2 = new Point((int) (branchPoint.x + v3.x), (int) (branchPoint.y + v3.y));

            drawBranch(branchPoint, end2, length, negative, depth - 1, rnd, subBranches);
        }
    }


}
