/*
 * Evaluates the Lagrange polynomial through the given points, either as y for a given x or as x
 * for a given y. Each public call stores the array and its length in fields that the private
 * methods read, so those fields hold only the latest call's arguments.
 */
package com.jallavo.magicdrawingart;

import android.graphics.Point;

public class LagrangeInterpolator implements CurveFunction {

    private Point[] points;
    private int count;

    @Override
    public double getX(double y, Point[] points) {
        this.points = points;
        this.count = points.length;
        return solveX(y);
    }

    @Override
    public double getY(double x, Point[] points) {
        this.points = points;
        this.count = points.length;
        return solveY(x);
    }

    /**
     * Basis term i over the points' y values. A zero gap between nodes becomes 0.001 and a zero
     * numerator becomes 0.01, so repeated coordinates give large but finite terms.
     */
    private double basisY(double x, int i) {
        double b = 1;
        for (int j = 0; j < this.count; j++) {
            if (j != i) {
                double d = this.points[i].y - this.points[j].y;
                if (d == 0) d = 0.001;

                double n = x - this.points[j].y;
                if (n == 0) n = 0.01;

                b *= n / d;
            }
        }
        return b;
    }

    private double basisX(double y, int i) {
        double b = 1;
        for (int j = 0; j < this.count; j++) {
            if (j != i) {
                double d = this.points[i].x - this.points[j].x;
                if (d == 0) d = 0.001;

                double n = y - this.points[j].x;
                if (n == 0) n = 0.01;

                b *= n / d;
            }
        }
        return b;
    }

    private double solveX(double y) {
        double x = 0;
        for (int i = 0; i < this.count; i++) {
            x += this.points[i].x * basisY(y, i);
        }
        return x;
    }

    /**
     * Example: points (0,0) and (2,4) with x = 1 give basis terms 0.5 and 0.5, so y = 4 * 0.5 = 2.
     * An empty array yields 0.
     */
    private double solveY(double x) {
        double y = 0;
        for (int i = 0; i < this.count; i++) {
            y += this.points[i].y * basisX(x, i);
        }
        return y;
    }
}
