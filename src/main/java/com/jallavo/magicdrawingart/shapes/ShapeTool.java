/*
 * Contract every shape tool follows: report its type and how many paths it draws, then rasterize
 * one path into an array and return the count.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import java.util.List;

public abstract class ShapeTool {
	public abstract ShapeFactory.ShapeType getType();
	public abstract int getPathCount();
	public abstract int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint );
}
