/*
 * Mutable 2D float vector whose angles are measured clockwise from upward (0, -1). scale and copy
 * return new vectors, while normalize, rotate and setAngle change this vector in place.
 */
package com.jallavo.magicdrawingart;

import java.io.Serializable;

public class Vector2D implements Serializable {
    public float x;
    public float y;

    public Vector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2D scale(float k) {
        Vector2D a = new Vector2D(x * k, y * k);
        return a;
    }

    /**
     * Never returns 0, because a zero vector reports 0.00001. normalize therefore never divides by
     * zero, and a zero vector stays zero.
     */
    public float length() {
        float m = (float) Math.sqrt(x * x + y * y);
        return m == 0 ? 0.00001f : m;
    }

    public Vector2D copy() {
        Vector2D v = new Vector2D(x, y);
        return v;
    }

    public void normalize() {
        float m = length();
        m = (m == 0) ? 0.00001f : m;

        this.x = x / m;
        this.y = y / m;
    }


    // Angle measured clockwise from the upward direction (0, -1), in [0, 2*PI).
    public float angle() {
        if (x == 0 && y == 0) {
            return 0.0f;
        }

        if (x >= 0) {
            return (float) Math.acos((x * 0 + y * (-1)) / length());
        } else {
            return (float) (Math.PI * 2.0 - Math.acos((x * 0 + y * (-1)) / length()));
        }
    }

    /**
     * Rotating by a radians raises angle() by a. For example, (0, -1) rotated by PI/2 becomes (1,
     * 0), whose angle() is PI/2. setAngle relies on this to reach an absolute angle.
     */
    public void rotate(float a) {
        double angle = a;

        float sin = (float) Math.sin(angle);
        float cos = (float) Math.cos(angle);

        float x0 = x;
        float y0 = y;

        x = x0 * cos - y0 * sin;
        y = x0 * sin + y0 * cos;
    }

    public void setAngle(float a) {
        if (x != 0 || y != 0) {
            float previous = this.angle();
            float rotationAngle = a - previous;

            this.rotate(rotationAngle);
        }
    }
}
