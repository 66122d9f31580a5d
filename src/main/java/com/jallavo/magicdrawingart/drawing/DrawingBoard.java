/*
 * Owns the canvas pixel buffer and the stroke pipeline. Touch input builds a point list through
 * beginStroke, extendStroke and endStroke. endStroke may add mirrored copies and queues each as a
 * StrokeJob. A background StrokeWorker takes jobs oldest first, expands them into pointBuffer
 * through the pen and has the brush draw them into the shared pixels, marking dirty tiles.
 * flushDirtyTiles later copies those tiles into the Bitmap. Each queued stroke is also recorded as
 * an UndoEntry, and undo re-queues the latest one as a replay, so the brush draws it with subtract
 * set. setBrush should precede strokes, and startWorker must run before queued jobs are drawn.
 */
package com.jallavo.magicdrawingart.drawing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.jallavo.magicdrawingart.Checks;
import com.jallavo.magicdrawingart.RandomUtil;
import com.jallavo.magicdrawingart.outline.Outline;
import com.jallavo.magicdrawingart.shapes.FreeTool;
import com.jallavo.magicdrawingart.shapes.ShapeFactory;
import com.jallavo.magicdrawingart.shapes.ShapeTool;

import java.util.ArrayList;
import java.util.List;

public class DrawingBoard {



    public enum MirrorMode {
        Mirror_Horizontal, Use_Symmetry, No_Mirror, Mirror_Vertical, Mirror_Diagonal
    };

    private int width;
    private int height;
    private int[] pixels;
    private boolean[][] dirtyTiles;
    /**
     * Static and shared with every Brush through Brush.isBusy. It is set when work is queued or
     * the canvas is cleared, and cleared just before a brush draws.
     */
    private static volatile boolean busy = false;

    public static boolean isBusy() {
        return busy;
    }

    /**
     * 131072 Points are allocated up front and reused by drawStroke on the worker thread for every
     * path.
     */
    protected int maxPoints = 128 * 1024;
    protected Point[] pointBuffer = new Point[maxPoints];
    private int pointCount = 0;

    public int getPointCount() {
        return pointCount;
    }

    /**
     * Guarded by its own monitor, because the UI thread adds jobs while the worker removes them.
     */
    private List<StrokeJob> pendingStrokes = new ArrayList<StrokeJob>();

    private Bitmap bitmap;
    protected List<Point> points= new ArrayList<>();
    private ShapeTool pen;
    private Brush brush;
    private Tool listener;
    private List<UndoEntry> history= new ArrayList<UndoEntry>();

    private List<Brush> brushes = new ArrayList<Brush>();
    private MirrorMode mirrorMode = MirrorMode.No_Mirror;
    private boolean fastMode = false;

    public Brush getBrush() {
        return this.brush;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public List<Point> getPoints() {
        return this.points;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Captures the colors as ARGB at creation, so a replay uses the colors the stroke was drawn
     * with, even after the brush changes. The point list is kept by reference.
     */
    public static class UndoEntry {
        List<Point> points;
        ShapeFactory.ShapeType style;
        Brush brush;
        int seed;
        int colorA;
        int colorB;
        public UndoEntry(List<Point> points, ShapeFactory.ShapeType style, Brush brush, int seed) {
            this.points = points;
            this.style = style;
            this.brush = brush;
            this.seed = seed;
            colorA = brush.getColors().primary.toArgb();
            colorB = brush.getColors().secondary.toArgb();
        }
    }

    public DrawingBoard(int width, int height, Bitmap bitmap) {
        this.width = width;
        this.height = height;
        this.pen = new FreeTool();
        pixels = new int[width * height];
        this.bitmap = bitmap;

        for (int ii = 0; ii < maxPoints; ii++) {
            pointBuffer[ii] = new Point(0, 0);
        }


        // Ceiling division gives a partial last tile. A width of 1000 gives 16 columns, the last
        // covering pixels 960 to 999.
        dirtyTiles = new boolean[(int)Math.ceil(this.width / 64.0)][(int)Math.ceil(this.height / 64.0)];
    }

    public int getWidth() {
        return this.width;
    }

    private volatile boolean running = false;
    private Thread worker;

    private Activity activity;

    /**
     * Waits for a live previous worker to leave its loop before starting a new one. An interrupted
     * join is ignored.
     */
    public void startWorker() {
        if (worker != null) {
            if (worker.isAlive()) {
                running = false;
                try {
                    worker.join();
                } catch (InterruptedException e) {
                }
            }
        }

        running = true;
        worker = new Thread(new StrokeWorker());
        worker.start();
    }


    /**
     * Clearing running makes the loop exit after the job it is currently drawing.
     */
    public void stopWorker() {
        running = false;
        if (worker != null) {
            if (worker.isAlive()) {
                worker = null;
            }
        }
    }

    /**
     * Takes jobs oldest first. The check and the removal happen under the pendingStrokes lock
     * because strokes are added from the calling thread; the lock also lets this thread see them.
     */
    public class StrokeWorker implements Runnable {
        @Override
        public void run() {
            // Polls the queue continuously while running, without sleeping between checks.
            while (running) {
                StrokeJob strokeJob = null;
                synchronized (pendingStrokes) {
                    if (pendingStrokes.size() > 0) strokeJob = pendingStrokes.remove(0);
                }
                if (strokeJob != null) {
                    drawStroke(strokeJob);
                }
            }
        }
    }

    /**
     * When the latest brush does not support undo, the entry stays in place and nothing is queued.
     * Otherwise a fresh pen of the stored shape type replays the same points, seed and colors as a
     * subtracting job.
     */
    public void undo() {
        if (history.size() > 0) {
            UndoEntry entry = history.get(history.size() - 1);
            if (entry.brush.supportsUndo()) {
                history.remove(history.size() - 1);
                queueReplay(entry.points, entry.brush, ShapeFactory.create(entry.style), entry.seed,
                        entry.colorA, entry.colorB);
            }
        }
    }

    /**
     * Only runs once a brush is set. Each dirty flag is cleared before its tile is copied.
     */
    public void flushDirtyTiles() {
        if (brush != null) {
            // Copy each dirty 64x64 tile from the pixel buffer into the bitmap
            for (int x = 0; x < dirtyTiles.length; x++) {

                for (int y = 0; y < dirtyTiles[0].length; y++) {
                    if (dirtyTiles[x][y]) {
                        dirtyTiles[x][y] = false;

                        int xStart = x * 64;
                        int xEnd = xStart + 64;
                        // Edge tiles are clamped: with width 1000, tile 15 spans 960 to 1024, cut
                        // to 960 to 1000.
                        if (xEnd > width) xEnd = width;
                        int yStart = y * 64;
                        int yEnd = yStart + 64;
                        if (yEnd > height) yEnd = height;

                        int pos = yStart * width;
                        for (int tileY = yStart; tileY < yEnd; tileY++) {
                            // Copies one row segment of the tile per call. The offset pos + xStart
                            // points at pixel (xStart, tileY) in the row-major buffer.
                            bitmap.setPixels(pixels, pos + xStart, width, xStart, tileY, xEnd - xStart, 1);
                            pos += width;
                        }

                    }
                }
            }
        }
    }

    /**
     * Reflects x about the integer center: x' = 2*center - x. With width 101 the center is 50, so
     * x = 10 maps to 90.
     */
    private List<Point> mirrorHorizontally(List<Point> stroke) {
        int center = this.width / 2;
        List<Point> result = new ArrayList<Point>();

        for (int ii = 0; ii < stroke.size(); ii++) {
            Point p1 = stroke.get(ii);
            result.add(new Point(center - p1.x + center, p1.y));
        }
        return result;
    }

    private List<Point> mirrorVertically(List<Point> stroke) {
        int center = this.height / 2;
        List<Point> result = new ArrayList<Point>();

        for (int ii = 0; ii < stroke.size(); ii++) {
            Point p1 = stroke.get(ii);
            result.add(new Point(p1.x, center - p1.y +  center));
        }
        return result;
    }

    /**
     * Reflects both axes, turning the stroke half a turn about the center. With width 100 and
     * height 80, (10, 10) maps to (90, 70).
     */
    private List<Point> mirrorDiagonally(List<Point> stroke) {
        int center = this.height / 2;
        List<Point> result = new ArrayList<Point>();

        for (int ii = 0; ii < stroke.size(); ii++) {
            Point p1 = stroke.get(ii);
            result.add(new Point(this.width - p1.x, center - p1.y + center));
        }
        return result;
    }

    public void clear() {
        busy = true;
        int count = width * height;
        for (int ii = 0; ii < count; ii++) {
            pixels[ii] = 0;
        }

        history.clear();
    }

    public void setMirrorMode(MirrorMode val) {
        this.mirrorMode = val;
    }

    public boolean canUndo() {
        if (history.size() == 0) return false;
        return history.get(history.size() - 1).brush.supportsUndo();
    }

    /**
     * Shares the board's arrays with the new brush. The previous brush's ColorModel objects are
     * handed over, so both brushes then reference the same color instances.
     */
    public void setBrush(Brush newBrush) {
        newBrush.attach(width, height, pixels, dirtyTiles);
        if (brush != null) {

            newBrush.getColors().primary = brush.getColors().primary;
            newBrush.getColors().secondary = brush.getColors().secondary;
        }
        brush = newBrush;

    }

    /**
     * Starts a new point list, replacing any earlier one. Does nothing while no brush is set.
     */
    public void beginStroke(int x, int y) {
        if (brush != null) {
            points = new ArrayList<Point>();

            points.add(new Point(x,y));
        }
    }


    /**
     * points is null after endStroke until the next beginStroke. In that case the
     * NullPointerException is printed and the point is dropped.
     */
    public void extendStroke(int x, int y) {
        if (brush != null) {

            try {
                points.add(new Point(x, y));
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }



        }
    }


    /**
     * One seed is shared by the stroke and its mirror, so seeded random brush effects match on
     * both sides.
     */
    public void endStroke(int x, int y, Activity activity) {

        if (brush != null) {
            this.activity = activity;

            int seed = RandomUtil.randomInt();

            if (this.mirrorMode == MirrorMode.Use_Symmetry) {
                // Symmetry needs at least two points to define the line from the first point to
                // the last. The offset points are appended to the same stroke rather than queued
                // separately.
                if (points.size() >= 2) {
                    List<Point> mirrored = new Outline.LineOutline(points.get(0), points.get(points.size() - 1))
                            .offsetPoints(this.points);
                    for (int pp = 0; pp < mirrored.size(); pp++) {
                        points.add(mirrored.get(pp));
                    }
                }
            }

            queueStroke(points, brush, pen, true, seed);
            if (this.mirrorMode == MirrorMode.Mirror_Horizontal) {
                queueStroke(mirrorHorizontally(points), brush, pen, true, seed);
            } else if (this.mirrorMode == MirrorMode.Mirror_Vertical) {
                queueStroke(mirrorVertically(points), brush, pen, true, seed);
            } else if (this.mirrorMode == MirrorMode.Mirror_Diagonal) {
                queueStroke(mirrorDiagonally(points), brush, pen, true, seed);
            }

            points= null;
        }
    }

    /**
     * The job gets its own copy of the points, while the UndoEntry keeps this list itself. The
     * job's colors come from the brush at queue time.
     */
    private void queueStroke(List<Point> points, Brush brush, ShapeTool pen, boolean draw, int seed) {
        busy = true;
        Checks.check(points != null);

        StrokeJob job = new StrokeJob(points, false, brush, pen, seed,
                brush.getColors().primary.toArgb(), brush.getColors().secondary.toArgb());
        synchronized(pendingStrokes) {
            pendingStrokes.add(job);
        }
        UndoEntry undoEntry = new UndoEntry(points, pen.getType(), brush, seed);
        history.add(undoEntry);

        if (draw) {
            if (listener != null) {
                listener.restore(undoEntry);
                throw null;
            }
        }
    }

    /**
     * Copies every point on construction, so later changes to the caller's list do not reach the
     * worker.
     */
    public class StrokeJob {
        private List<Point> points = new ArrayList<Point>();
        public boolean replay = false;
        public Brush brush;
        public ShapeTool pen;
        public int seed;
        public int colorA;
        public int colorB;

        public StrokeJob(List<Point> buffer, boolean replay, Brush brush, ShapeTool pen, int seed, int colorA, int colorB) {

            for (int ii = 0; ii < buffer.size(); ii++) {
                Point p = buffer.get(ii);
                points.add(new Point(p.x, p.y));
            }

            this.replay = replay;
            this.brush = brush;
            this.pen = pen;
            this.seed = seed;
            this.colorA = colorA;
            this.colorB = colorB;
        }
    }

    /**
     * Marks the job as a replay, which drawStroke passes to the brush as its subtract flag. No new
     * history entry is added.
     */
    private void queueReplay(List<Point> points, Brush brush, ShapeTool pen, int seed, int colorA, int colorB) {
        busy = true;
        Checks.check(points!= null);
        StrokeJob job = new StrokeJob(points, true, brush, pen, seed, colorA, colorB);
        synchronized(pendingStrokes) {
            pendingStrokes.add(job);
        }
    }

    /**
     * Runs once per pen path. fillPoints writes the path's points into pointBuffer and returns how
     * many it wrote, and an empty path is skipped.
     */
    private void drawStroke(StrokeJob job) {

        for (int ii = 0; ii < job.pen.getPathCount(); ii++) {
            int size = job.pen.fillPoints(ii, job.points, pointBuffer);

            if (size > 0) {
                if (fastMode && !job.replay) {
                    job.brush.randomizeColors(2);
                }
                // Saves the brush's current colors, then applies the job's captured colors so the
                // draw uses the colors from queue time.
                int color = job.brush.getColors().primary.toArgb();
                int colorB = job.brush.getColors().secondary.toArgb();
                job.brush.getColors().primary.setRgb(job.colorA);
                job.brush.getColors().secondary.setRgb(job.colorB);

                busy = false;
                // The job's replay flag is passed as the brush's subtract argument.
                job.brush.drawPoints(pointBuffer, size, job.replay, job.seed);
                // After a replay, the saved colors are restored, so undo leaves the user's current
                // colors unchanged. Normal jobs leave the job's colors on the brush.
                if (job.replay) {
                    // Reset the brush to have its original state before the undo
                    job.brush.getColors().primary.setRgb(color);
                    job.brush.getColors().secondary.setRgb(colorB);
                }
            }
        }
    }

}
