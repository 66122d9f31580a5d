package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.Vector2D;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;

/**
 * Draws seven copies of the input path, each displaced sideways from the local direction of
 * travel. The displacement grows along the path and with the copy number, so the copies spread out
 * like a fan.
 */
public class ParallelTool extends ShapeTool {

	@Override
	public ShapeType getType() {
		return ShapeType.Type_Parallel;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		int numberOfSteps=7;
		float maxDistance=50;
		float angle;
		int id=0;
		// The rotation sign depends on whether the path ends to the left or right of its start. It
		// decides which perpendicular the copies are pushed toward.
		if(inputPath.get(0).x > inputPath.get(inputPath.size()-1).x) {
			angle =(float)( Math.PI/2.0f);
		}
		else {
			angle =(float)(-Math.PI/2.0f);
		}
		
		for(int i=0; i<numberOfSteps; i++) {
			Point last = new Point( inputPath.get(0).x, inputPath.get(0).y );
			for(int j=1; j < inputPath.size()-1; j++){
				
				// t grows from near 0 toward 1 along the path. Offset = t*i*50, so with 100
				// points, j=50 and copy i=6 the point moves 150 pixels. Copy 0 has zero offset and
				// retraces the path.
				float t=( (float) j/(float)inputPath.size() );
				
				// The direction comes from point j to j+1. The loop stops at size-2, so j+1 stays
				// in range and the final point is never drawn.
				Vector2D v=new Vector2D(inputPath.get(j+1).x-inputPath.get(j).x,inputPath.get(j+1).y-inputPath.get(j).y);
				v.rotate(angle);
				v.normalize();
				v=v.scale(t * i * maxDistance);
				Point next=new Point((int)(inputPath.get(j).x+v.x),(int)(inputPath.get(j).y + v.y) );
	
				id=LineRasterizer.drawBresenhamLine(last, next, arrayOfPoint, id);
				last = next;
			}
		}
		
		return id;
	}	
}
