/*
 * Computes the Euclidean distance between two points, given either as Point objects or as int
 * coordinates. The order of subtraction does not affect the result.
 */
package com.jallavo.magicdrawingart;

import android.graphics.Point;

public class GeometryUtil {
    public static double distance(Point p1, Point p2) {
        int dx = p1.x - p2.x;
        int dy = p1.y - p2.y;

        return Math.sqrt(dx * dx + dy * dy);
    }

    public static double distance(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
