/*
 * Draws a triangle with its apex at the first input point. The vector to the last input point is
 * rotated by plus and minus 30 degrees to find the other two vertices.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.Vector2D;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;

public class TriangleTool extends ShapeTool {
	@Override
	public ShapeType getType() {
		return ShapeType.Type_Triangle;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		// Both sides have the vector's length and meet at a 60-degree apex, so the triangle is
		// equilateral up to int truncation. The last input point lies beyond the far edge, on the
		// apex's bisector.
		float angle=(float)(Math.PI/6.0f);
		int id=0;
		Point s0= inputPath.get(0);
		Point a1= inputPath.get(inputPath.size()-1);
	
		Vector2D v= new Vector2D(a1.x-s0.x,a1.y-s0.y);
		v.rotate(angle);
		Point a0= new Point((int)(s0.x+v.x),(int)(s0.y+v.y));
		id = LineRasterizer.drawBresenhamLine(s0, a0, arrayOfPoint, id);    

		v= new Vector2D(a1.x-s0.x,a1.y-s0.y);
		v.rotate(-angle);
		Point b = new Point((int)(s0.x+v.x),(int)(s0.y+v.y));
		id=LineRasterizer.drawBresenhamLine(s0, b, arrayOfPoint, id);
		
		// The closing edge joins the two rotated vertices; the apex edges were drawn first.
		id=LineRasterizer.drawBresenhamLine(a0, b, arrayOfPoint, id);
		
		return id;
	}	
}
