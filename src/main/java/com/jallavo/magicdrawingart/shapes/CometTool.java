package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;
import java.util.Random;

/**
 * Draws five copies of the input path, each pulled progressively sideways by its own random drift.
 * This fans the copies out from the shared starting point like a comet tail. Every copy is
 * rasterized into the same output array, one after another.
 */
public class CometTool extends ShapeTool {

	@Override
	public ShapeType getType() {
		return ShapeType.Type_Comet;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		// The fixed seed makes the five drift vectors identical on every call, so the same path
		// always gives the same comet.
		Random r = new Random();
	    r.setSeed(12345);
	    
	    int id=0;
	    int lines=5;
	    // The per-point drift is scaled by 200/size, so at index i below size the total shift i*c
	    // stays under 100 pixels on each axis. For example, a 100-point path gives components
	    // within ±1 per point.
	    float multiplication = 200.0f/inputPath.size();
	    
	    for(int j=0;j<lines;j++) {		//lines
	    	Point last = new Point(inputPath.get(0).x, inputPath.get(0).y);
	    	
	    	float cX= (float)((r.nextDouble()-0.5)*1.0 * multiplication);
			float cY= (float)((r.nextDouble()-0.5)*1.0 * multiplication);
			
			// The last input point is skipped, and each copy restarts at the unshifted first
			// point.
			for(int i=1; i<inputPath.size()-1;i++) { //points
	    	
				Point next = new Point(inputPath.get(i).x,inputPath.get(i).y);
	    	
				next.x += (i*cX);
				next.y += (i*cY);
				id = LineRasterizer.drawBresenhamLine(last, next, arrayOfPoint, id);    
	    		last = next;
	    	}
	    }
		
		return id;		
	}	
}
