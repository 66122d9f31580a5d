package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;

/**
 * Draws an axis-aligned rectangle whose opposite corners are the first and last input points, as
 * four edges rasterized into one array.
 */
public class RectTool extends ShapeTool {
	@Override
	public ShapeType getType() {
		return ShapeType.Type_Rect;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		Point a0 = inputPath.get(0);
		Point a1 = inputPath.get(inputPath.size()-1);

		int idx = 0;
		// Edges go around the corners in order. For corners (0,0) and (10,5) the path runs
		// (0,0)→(10,0)→(10,5)→(0,5)→(0,0).
		idx = LineRasterizer.drawBresenhamLine(new Point(a0.x, a0.y), new Point(a1.x, a0.y), arrayOfPoint, idx);
		idx = LineRasterizer.drawBresenhamLine(new Point(a1.x, a0.y), new Point(a1.x, a1.y), arrayOfPoint, idx);
		idx = LineRasterizer.drawBresenhamLine(new Point(a1.x, a1.y), new Point(a0.x, a1.y), arrayOfPoint, idx);
		idx = LineRasterizer.drawBresenhamLine(new Point(a0.x, a1.y), new Point(a0.x, a0.y), arrayOfPoint, idx);

		return idx;
	}	
}
