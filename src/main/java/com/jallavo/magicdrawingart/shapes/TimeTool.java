/*
 * Draws the input path 72 times, rotated about its first point in 5-degree steps to cover a full
 * circle. Every copy goes into one output array.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.Vector2D;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;

public class TimeTool extends ShapeTool {
	@Override
	public ShapeType getType() {
		return ShapeType.Type_Time;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		Point a0= inputPath.get(0);
		int id=0;
		int angle=360;
		int step=5;
		
		for(int j=0; j<angle; j+=step) {
			// Each rotated copy starts at the pivot. Because the first input point is the pivot,
			// its first segment has zero length.
			Point last = a0;
			int i=0;
			
			while(i < inputPath.size()) {
				
				Vector2D v=new Vector2D(inputPath.get(i).x-a0.x,inputPath.get(i).y-a0.y);
				// j is in degrees and is converted to radians, so the copies sit at 0, 5, …, 355
				// degrees.
				v.rotate( (float) (j/180.0f*Math.PI) );
				
				Point next=new Point((int)(a0.x+v.x),(int)(a0.y+v.y));
			
				id=LineRasterizer.drawBresenhamLine(last, next, arrayOfPoint, id);
				
				last=next;
				i++;
			}
			
		}
		
		return id;
	}	
}
