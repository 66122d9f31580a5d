/*
 * Draws a circle centred on the last touch point, with a radius equal to its distance from the
 * first touch point. It rasterizes the circle incrementally into the caller's point array and
 * returns how many points were written.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.GeometryUtil;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;

public class CircleTool extends ShapeTool {
	@Override
	public ShapeType getType() {
		return ShapeType.Type_Circle;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	// Bresenham-style circle: each step writes the four mirrored points while the array has room
	private int fillCircle(int x0, int y0, int radius, Point[] arrayOfPoint) {
		// The running error starts at 2*(1-radius), so radius 10 gives -18. Each branch below adds
		// the change for its step, which keeps the error matched to the current (x, y).
		int err = 2 * (1 - radius);
		int x = 0;
		int y = radius;

		int arrayIdx = 0;
		
		while (true) {
			// A group of four is written only while more than four slots remain. Once the array is
			// nearly full, the loop keeps stepping toward termination but writes nothing more.
			if (arrayIdx < arrayOfPoint.length - 4) {
				arrayOfPoint[arrayIdx++].set(x0 + x, y0 + y);
				arrayOfPoint[arrayIdx++].set(x0 - x, y0 + y);

				arrayOfPoint[arrayIdx++].set(x0 + x, y0 - y);
				arrayOfPoint[arrayIdx++].set(x0 - x, y0 - y);
			}
			
			// The loop ends only after y has gone below zero, that is, after the quadrant arc has
			// reached the x-axis.
			if (y < 0) {
				return arrayIdx;
			}

			if (err < 0 && 2 * (err + y) - 1 <= 0) {
				// step in x only
				x++;
				err += 2 * x + 1;
			}
			else if (err > 0 && 2 * (err - x) - 1 > 0) {
				// step in y only
				y--;
				err += 1 - 2 * y;
			}
			else {
				// diagonal step
				x++;
				y--;
				err += 2 * (x - y - 1);
			}
		}
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPoints, Point[] arrayOfPoint) {
		// The centre is the last point and the radius is the distance to the first point,
		// truncated to an int. A fractional distance such as 7.9 therefore gives radius 7.
		Point p0 = inputPoints.get(inputPoints.size()-1);
		Point p1 = inputPoints.get(0);

		int radius = (int)GeometryUtil.distance(p0, p1);
		return fillCircle(p0.x, p0.y, radius, arrayOfPoint);
	}	
}
