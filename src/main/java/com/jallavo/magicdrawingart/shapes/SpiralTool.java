/*
 * Draws a spiral around the first input point that makes four full turns. The radius grows with
 * the angle, so the outermost turn ends near the distance to the last input point.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.Vector2D;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;

public class SpiralTool extends ShapeTool {

	@Override
	public ShapeType getType() {
		return ShapeType.Type_Spiral;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		int id=0;
		int edges=1440;
		int part=15;
		Point s0 = inputPath.get(0);
		Point a1= inputPath.get(inputPath.size()-1);
		Vector2D v= new Vector2D(a1.x-s0.x, a1.y-s0.y);
		// The radius grows by shift per degree. A distance of 144 gives shift 0.1, so at 720
		// degrees the radius is 72.
		float shift= (float)(v.length()/(float)edges);
		Point a0= s0;
		
		// Steps of 15 degrees over 1440 give 96 segments. The first starts at the centre, where
		// the radius is zero.
		for(int i=0; i<edges; i+=part) {
			Vector2D point = new Vector2D(0f,-1f);
			point.setAngle((float)( i / 180.0f * Math.PI));
			// The radius is truncated to an int before scaling, so small spirals grow in
			// whole-pixel jumps.
			point=point.scale((int)(i * shift));

			Point a2 = new Point( (int)(s0.x+point.x), (int)(s0.y+point.y));		
			id = LineRasterizer.drawBresenhamLine(a0, a2, arrayOfPoint, id);
			a0 = a2;
		}
		
		return id;
	}	
}
