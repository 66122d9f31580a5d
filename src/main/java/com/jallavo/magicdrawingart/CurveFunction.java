/*
 * Maps one coordinate of a curve to the other, given its control points.
 */
package com.jallavo.magicdrawingart;

import android.graphics.Point;

public interface CurveFunction {
    double getX(double y, Point[] control);
    double getY(double x, Point[] control);
}
