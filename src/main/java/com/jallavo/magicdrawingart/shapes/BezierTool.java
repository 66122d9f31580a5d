/*
 * Turns a hand-drawn path into one cubic curve. It samples four anchors from the input points and
 * hands them to CurvePlotter, which writes the curve into the caller's point array.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.CurvePlotter;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.List;

public class BezierTool extends ShapeTool {
	Point[] anchors= new Point[4];
	
	public BezierTool() {
		for(int i=0; i<4; i++) {
			anchors[i] = new Point();
		}
	}

	@Override
	public ShapeType getType() {
		return ShapeType.Type_Bezier;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		int id=0;
		int inputPathLength = inputPath.size();
		
		if(inputPathLength < 4) {
			return 0;
		}
		
		anchors[0]= inputPath.get(0);
		anchors[1]= inputPath.get(inputPathLength/3);
		anchors[2]= inputPath.get(2 * inputPathLength/3);
		anchors[3]= inputPath.get(inputPathLength-1);
		
		return CurvePlotter.plotCurve(arrayOfPoint, id, anchors); 
	}	
}
