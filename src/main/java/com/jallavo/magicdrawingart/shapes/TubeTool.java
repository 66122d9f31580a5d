/*
 * Draws the input path many times, each copy translated by one point on a ring of radius 50.
 * Together the copies make a tube-like stroke, with one copy per path index.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.GeometryUtil;
import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.ArrayList;
import java.util.List;

public class TubeTool extends ShapeTool {
	/**
	 * Built once per instance. Its size is the path count, and each index is one pathID.
	 */
	List<Point>offsets = new ArrayList<Point>(); 
	public TubeTool() {
		// Scans offsets from -50 to 49 on each axis. It keeps only those where
		// GeometryUtil.distance to the origin equals 50 exactly, so only points with that exact
		// distance count.
		for(int r=-50;r<50;r++) {
			for(int c=-50;c<50;c++) {
	    		if(GeometryUtil.distance(c,r,0,0)==50) {
	    			offsets.add(new Point(c,r));
	    		}
	    	}
	    }
	}
	
	
	@Override
	public ShapeType getType() {
		return ShapeType.Type_Tube;
	}

	@Override
	public int getPathCount() {
		return offsets.size();
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		int id=0;
		// pathID must lie in [0, getPathCount()), because it indexes the offset list directly.
		Point tubeOffset = offsets.get(pathID);
		
		for(int i=0;i<inputPath.size()-1;i++) {
			Point s0 = new Point(inputPath.get(i).x + tubeOffset.x, inputPath.get(i).y + tubeOffset.y);
			Point a0 = new Point(inputPath.get(i+1).x + tubeOffset.x, inputPath.get(i+1).y + tubeOffset.y);
			id = LineRasterizer.drawBresenhamLine(s0, a0, arrayOfPoint, id);
		}

		return id;
	}	
}
