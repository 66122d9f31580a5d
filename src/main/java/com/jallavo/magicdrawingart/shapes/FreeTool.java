/*
 * Rasterizes the input path as a connected polyline, appending each segment's pixels to the output
 * array. It returns the total count.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;

public class FreeTool extends ShapeTool {

	@Override
	public ShapeType getType() {
		return ShapeType.Type_Free;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		int id=0;
		// A path of one point runs no iterations and returns 0. Each call continues from the index
		// the previous segment returned.
		for(int i=0; i<inputPath.size()-1; i++){
			id=LineRasterizer.drawBresenhamLine(inputPath.get(i), inputPath.get(i+1), arrayOfPoint, id);
		}
		
		return id;
	}	
}
