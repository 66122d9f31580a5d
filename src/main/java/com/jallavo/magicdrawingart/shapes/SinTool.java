/*
 * Turns the input path into a wavy line. It first rasterizes the path densely, then samples every
 * tenth pixel in a forward and then a backward pass. Each sample is pushed sideways by a sine of
 * its position. Finally all samples are joined with straight segments into the output array.
 */
package com.jallavo.magicdrawingart.shapes;

import android.graphics.Point;

import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.Vector2D;
import com.jallavo.magicdrawingart.shapes.ShapeFactory.ShapeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SinTool extends ShapeTool {

	@Override
	public ShapeType getType() {
		return ShapeType.Type_Sin;
	}

	@Override
	public int getPathCount() {
		return 1;
	}

	@Override
	public int fillPoints(int pathID, List<Point> inputPath, Point[] arrayOfPoint) {
		Point a0= inputPath.get(0);
		Point a1= inputPath.get(inputPath.size()-1);
		
		//fill up input array
		final int maxPointsCount = 32*1024;
		// A scratch buffer of 32768 preallocated points is built on every call. It holds the dense
		// rasterization of the path.
		Point[] points = new Point[maxPointsCount];
		for(int i=0; i < maxPointsCount; i++) {
			points[i]= new Point();
		}

		int pointsCount = 0;

		for(int j=0;j<inputPath.size()-1; j++) {
			pointsCount = LineRasterizer.drawBresenhamLine(inputPath.get(j), inputPath.get(j+1), points, pointsCount);
		}
		
		List<Point> partialResult = new ArrayList<Point>();

		Random rand = new Random();
		rand.setSeed(123);
		
		// The backward pass starts its sine a quarter period later (π/2), so its waves do not sit
		// on top of the forward pass.
		for(int acount=0; acount<2; acount++) {		//two passes: forward, then backward with a phase shift
			float base;
			int step = 20;
			
			base = acount % 2 == 0 ? 0 : ((float) Math.PI / 2.0f);
			
			// The bound i < pointsCount - step keeps both offset and offset+20 inside the written
			// points in either direction. In the backward pass offset runs from pointsCount-21
			// down to 0.
			for(int i = 0; i < pointsCount - step; i += 10) {
				int offset;
				
				if(acount % 2 == 0) {
					offset = i;
				}
				else {
					offset = pointsCount - i - step - 1;
				}
				
				// The sideways direction is the chord over the next 20 pixels turned 90°. It is
				// not normalized, so the displacement scales with that chord's length.
				Vector2D v01 = new Vector2D(points[offset+step].x-points[offset].x, points[offset+step].y-points[offset].y);
				
				v01.rotate((float) (Math.PI/2));
				
				double period = 60.0;
				double currentPeriod = (double) offset;
				double amplitude = 2.0f;
				
				// A period constant of 60 gives a full wave every 120 pixels along the path. In
				// the forward pass, offset 30 gives sin(π/2)=1, so dist=2; in the backward pass
				// offset 30 gives sin(π)=0.
				float dist = (float) (amplitude * Math.sin(base + (currentPeriod * Math.PI / period)));

				v01 = v01.scale(dist);
				
				partialResult.add(new Point( (int) (points[offset].x + v01.x), (int) (points[offset].y + v01.y )));
			}
		}
		
		//last part
		int pid = 0;
		// The samples are joined in list order, so one segment links the end of the forward pass
		// to the start of the backward pass.
		for(int i = 0; i < partialResult.size()-1; i++) {
			pid = LineRasterizer.drawBresenhamLine(partialResult.get(i), partialResult.get(i+1), arrayOfPoint, pid);
		}
		
		return pid;		
	}	
}
