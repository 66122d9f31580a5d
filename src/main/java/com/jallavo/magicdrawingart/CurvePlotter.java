/*
 * Plots a cubic Bezier curve into a caller-supplied array of Point objects. Each changed integer
 * position is written once, and the next free index is returned so that calls can append to one
 * buffer.
 */
package com.jallavo.magicdrawingart;

import android.graphics.Point;

public class CurvePlotter {

    /**
     * Evaluates the curve at t and writes the truncated position into point, returning true only
     * if that position differs from the one already held.
     */
    private static boolean stepPoint(double t, Point[] control, Point point) {
        int x1, y1;
        double t2, t3;
        t2 = t * t;
        t3 = t2 * t;

        // cubic Bezier expanded into powers of t
        x1 = (int) (control[0].x + (control[1].x - control[0].x) * (t * 3.0)
                + (control[0].x + control[2].x - control[1].x * 2) * (t2 * 3.0)
                + (control[3].x - control[0].x + control[1].x * 3 - control[2].x * 3) * t3);
        y1 = (int) (control[0].y + (control[1].y - control[0].y) * (t * 3.0)
                + (control[0].y + control[2].y - control[1].y * 2) * (t2 * 3.0)
                + (control[3].y - control[0].y + control[1].y * 3 - control[2].y * 3) * t3);

        if ((point.x != x1) || (point.y != y1)) {
            point.x = x1;
            point.y = y1;
            return true;
        }

        return false;
    }

    public static int plotCurve(Point[] dst, int location, Point[] control) {
        int dx = Math.abs(control[3].x - control[0].x);
        int dy = Math.abs(control[3].y - control[0].y);

        // The step count is twice the larger endpoint span. For (0,0) to (10,4) that gives 20
        // steps and t moves by 0.05 from 0 to 0.95, so t = 1 itself is not sampled. Equal
        // endpoints give 0 steps, and nothing is written.
        int steps = (dx > dy) ? dx : dy;
        steps *= 2;

        float dt = 1.0f / steps;
        float t = 0;
        Point next = new Point();

        for (int step = 0; step < steps; step++) {
            if (stepPoint(t, control, next)) {
                dst[location].x = next.x;
                dst[location].y = next.y;
                location++;

                if (location >= dst.length) {
                    break;
                }
            }

            t += dt;
        }

        return location;

    }

}
