/*
 * Draws one straight segment from the first input point to the last, ignoring every point in
 * between. It fills the output array from index 0 and returns the count.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;

public class LineTool extends ShapeTool {
	@Override
	public ShapeType getType() {
		return ShapeType.Type_Line;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		return LineRasterizer.drawBresenhamLine(inputPath.get(0), inputPath.get(inputPath.size()-1), arrayOfPoint, 0);
	}	
}
