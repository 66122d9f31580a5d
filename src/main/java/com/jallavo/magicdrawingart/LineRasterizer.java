/*
 * Writes integer points along a line or curve into a caller-owned array of preallocated Points.
 * Writing starts at location, and the next free index is returned. Points that would fall past the
 * array's end are dropped.
 */
package com.jallavo.magicdrawingart;

import android.graphics.Point;

public class LineRasterizer {

	/**
	 * Steps one unit along the wider span and interpolates the other coordinate from a. For
	 * example, a=(0,0) and b=(4,2) step x from 0 to 4 with slope 0.5 and write y values 0, 0, 1,
	 * 1, 2, including both ends.
	 */
	public static int rasterizeLine(Point a, Point b, Point[] canvas,
			int location) {

		int i;
		int j;
		float d;
		int i0, i1, j0, j1;
		float dj;

		i0 = a.x;
		i1 = b.x;
		j0 = a.y;
		j1 = b.y;

		if (a.x > b.x) {
			i0 = b.x;
			i1 = a.x;
		}

		if (a.y > b.y) {
			j0 = b.y;
			j1 = a.y;
		}

		if ((i1 - i0) > (j1 - j0)) {
			j1 = a.y;
			dj = ((float) b.y - (float) a.y) / ((float) b.x - (float) a.x);

			for (i = i0; i <= i1; i++) {
				if (location < canvas.length) {
					d = dj * (i - a.x) + j1;
					canvas[location].set(i, (int) d);
					location++;
				}
			}
		} else {
			i1 = a.x;
			// Equal y values here mean a single point, so the slope is set to 0 instead of
			// dividing by zero.
			dj = a.y == b.y ? 0 : ((float) b.x - (float) a.x) / ((float) b.y - (float) a.y);

			for (j = j0; j <= j1; j++) {
				if (location < canvas.length) {
					d = dj * (j - a.y) + i1;
					canvas[location].set((int) d, j);
					location++;
				}
			}
		}

		return location;
	}

	/**
	 * Walks the longer span one unit per step and never writes the start point. For example, (0,0)
	 * to (3,1) writes (1,0), (2,1) and (3,1).
	 */
	public static int drawBresenhamLine(Point pointA, Point pointB,
			Point[] canvas, int location) {

		if (location >= canvas.length) {
			return location;
		}

		int slopeX = pointB.x - pointA.x;
		int slopeY = pointB.y - pointA.y;
		int dx1 = sign(slopeX);
		int dy1 = sign(slopeY);

		if (slopeX < 0) {
			slopeX = -slopeX;
		}

		if (slopeY < 0) {
			slopeY = -slopeY;
		}

		int dx2;
		int dy2;

		if (slopeX > slopeY) {
			dx2 = dx1;
			dy2 = 0;
		} else {
			dx2 = 0;
			dy2 = dy1;

			// keep the longer axis in slopeX
			int tmp = slopeX;

			slopeX = slopeY;
			slopeY = tmp;
		}

		int dt, dx, dy, p, maxIterations;

		dx = pointA.x;
		dy = pointA.y;
		maxIterations = slopeX;
		p = slopeX >> 1;

		for (dt = 0; dt < maxIterations; ++dt) {
			p -= slopeY;
			if (p < 0) {
				p += slopeX;
				dx += dx1;
				dy += dy1;
			} else {
				dx += dx2;
				dy += dy2;
			}

			if (location >= canvas.length) {
				break;
			}

			canvas[location].set(dx, dy);
			location++;
		}

		return location;
	}

	/**
	 * Walks the wider span between pointA and pointB and asks c for the other coordinate, using
	 * the control points in a.
	 */
	public static int sampleCurve(Point[] a, Point pointA, Point pointB,
			Point[] canvas, int location, CurveFunction c) {
		int i;
		int j;
		double d;
		int i0, i1, j0, j1;

		i0 = pointA.x;
		i1 = pointB.x;
		j0 = pointA.y;
		j1 = pointB.y;

		if (pointA.x > pointB.x) {
			i0 = pointB.x;
			i1 = pointA.x;
		}

		if (pointA.y > pointB.y) {
			j0 = pointB.y;
			j1 = pointA.y;
		}

		if ((i1 - i0) > (j1 - j0)) {
			for (i = i0; i <= i1; i++) {
				if (location < canvas.length) {
					d = c.getY(i, a);
					canvas[location].set(i, (int) d);
					location++;
				}
			}
		} else {
			for (j = j0; j <= j1; j++) {
				if (location < canvas.length) {
					d = c.getX(j, a);
					canvas[location].set((int) d, j);
					location++;
				}
			}
		}

		return location;
	}

	private static int sign(int value) {
		int retValue;
		if (value > 0) {
			retValue = 1;
		} else if (value < 0) {
			retValue = -1;
		} else {
			retValue = 0;
		}
		return retValue;
	}

}
