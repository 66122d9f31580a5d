package com.jallavo.magicdrawingart.outline;

import android.graphics.Point;

import com.jallavo.magicdrawingart.Vector2D;

import java.util.ArrayList;
import java.util.List;

public abstract class Outline {

    /**
     * Line through two points, used to mirror other points across it.
     */
    public static class LineOutline extends Outline {
        private Point start;
        private Point end;

        public LineOutline(Point start, Point end) {
            this.start = start;
            this.end = end;

            // Equal ends give no direction, so start.x is shifted by a random 1 to 9 px.
            // This changes the caller's Point object.
            if (this.start.x == this.end.x && this.start.y == this.end.y) {
                this.start.x += 1 + (9 * Math.random());
            }
        }

        // Mirrors the points (in reverse order) across the line through start and end.
        public List<Point> offsetPoints(List<Point> points) {
            List<Point> list = new ArrayList<>();

            Vector2D offset = new Vector2D(end.x - start.x, end.y - start.y);
            Vector2D deltaOffset = offset.copy();
            // Perpendicular to the line and the same length; each point's perpendicular line
            // follows it.
            deltaOffset.rotate((float) (Math.PI / 2));
            deltaOffset = deltaOffset.scale(1);

            Point startL = new Point((int) (start.x - offset.x * 1), (int) (start.y - offset.y * 1));
            Point endL = new Point((int) (end.x + offset.x * 1), (int) (end.y + offset.y * 1));

            // Walking backwards makes the output list come out in reverse input order.
            for (int i = points.size() - 1; i >= 0; i--) {
                Point point = points.get(i);
                Point startP = new Point((int) (point.x - deltaOffset.x), (int) (point.y - deltaOffset.y));
                Point endP = new Point((int) (point.x + deltaOffset.x), (int) (point.y + deltaOffset.y));

                Point result = new Point(0, 0);
                try {
                    // The result is the foot of the perpendicular from the point to the line.
                    result = intersect(startL, endL, startP, endP);

                    Vector2D vector = new Vector2D(result.x - point.x, result.y - point.y);
                    // The mirror image is 2*result - point. For example, point (3, 4) with foot
                    // (3, 0) gives (3, -4).
                    Point pt = new Point((int) (result.x + vector.x), (int) (result.y + vector.y));

                    list.add(pt);
                } catch (Exception e) {
                    // Degenerate intersection; the point is skipped.
                }
            }
            return list;
        }

        // Intersection of the line through a and b with the line through c and d.
        Point intersect(Point a, Point b, Point c, Point d) {
            Point interPoint = new Point();
            long x1 = a.x, y1 = a.y;
            long x2 = b.x, y2 = b.y;
            long x3 = c.x, y3 = c.y;
            long x4 = d.x, y4 = d.y;
            interPoint.x = (int) (-((x1 * y2 - x2 * y1) * (x4 - x3) - (x3 * y4 - x4 * y3) * (x2 - x1))
                    / ((y1 - y2) * (x4 - x3) - (y3 - y4) * (x2 - x1)));
            interPoint.y = (int) (-((x1 * y2 - x2 * y1) * (y4 - y3) - (x3 * y4 - x4 * y3) * (y2 - y1))
                    / ((y1 - y2) * (x4 - x3) - (y3 - y4) * (x2 - x1)));

            return interPoint;
        }
    }
}
