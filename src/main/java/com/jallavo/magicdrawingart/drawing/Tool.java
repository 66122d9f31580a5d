/*
 * Declares pen operations that DrawingBoard can call on its listener. Each method body here throws
 * a NullPointerException when called.
 */
package com.jallavo.magicdrawingart.drawing;

import android.graphics.Point;

public class Tool {

    public Point getPosition() {
        throw null;
    }
    public void moveTo(int x, int y) {
        throw null;
    }
    public int getStrokeWidth() {
        throw null;
    }

    public void drawLine(Point p1, Point p2, Tool backbuffer) {
        throw null;
    }
    public void restore(DrawingBoard.UndoEntry entry) {
        throw null;
    }

}
