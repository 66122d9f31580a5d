/*
 * Shows the drawing surface, turns touches into strokes on the DrawingBoard held by Application,
 * and paints each frame. Touch handling calls beginStroke, extendStroke and endStroke on the
 * model. RenderThread calls onDraw with the surface canvas, and onDraw flushes the model's dirty
 * tiles and then draws drawingBitmap, the bitmap handed to the model, over a black fill. The model
 * is created only from onSizeChanged, and until it exists onDraw draws nothing.
 */
package com.jallavo.magicdrawingart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jallavo.activities.MainActivity;
import com.jallavo.magicdrawingart.drawing.DrawingBoard;
import com.jallavo.magicdrawingart.drawing.Tool;
import app.color.ColorModel;

import java.util.List;
import java.util.Random;

public class DrawingView extends SurfaceView implements SurfaceHolder.Callback {

	private Bitmap pathIconBitmap;
	private Rect tempRect;
	private Paint strokePaint;
	private ColorModel brushColor;
	private Matrix matrix;
	private Bitmap penBitmap;
	Bitmap overlayBitmap = null;
	private Bitmap drawingBitmap;
	Bitmap backgroundBitmap = null;

	private Paint bitmapPaint;
	private Paint guidePaint;
	private Paint backgroundPaint;
	private Rect bounds;

	private Point touchPoint;
	private Point lastPoint;
	private Point downPoint;

	private RenderThread renderThread;

	private boolean penDown = false;

	private DrawMode mode = DrawMode.Mode_Draw;

	Random random = new Random();

	private MainActivity activity;

	private Tool markerTool;

	/**
	 * The CLEAR transfer mode makes every pixel fully transparent, so the black fill and the
	 * background show through. drawingBitmap must already exist.
	 */
	public void clearDrawing() {

		Paint clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		Canvas canvas = new Canvas(drawingBitmap);
		canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), clearPaint);

		this.invalidate();
	}

	/**
	 * Allocates a view-sized ARGB bitmap and builds a new model around it before clearing it, then
	 * loads the activity's controller last.
	 */
	public void resetCanvas() {
		int w, h;

		w = getWidth();
		h = getHeight();

		drawingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Application.getInstance().createModel(w, h, drawingBitmap);
		backgroundPaint.setColor(Color.BLACK);
		clearDrawing();
		activity.loadDrawingController();
	}

	public void flushModel() {
		DrawingBoard model = Application.getInstance().getModel();

		if (model != null) {
			model.flushDirtyTiles();
		}

	}

	public Bitmap getBitmapBackground() {
		return backgroundBitmap;
	}

	@Override
	public void onDraw(Canvas canvas) {

		if (Application.getInstance().getModel() == null) {
			return;
		}

		backgroundPaint.setColor(Color.BLACK);
		canvas.drawRect(bounds, backgroundPaint);

		if (backgroundBitmap != null) {
			canvas.drawBitmap(backgroundBitmap, 0, 0, null);
		}

		// Reseeding every frame replays the same random sequence. Because values are consumed in
		// point order, each sprite keeps its offset, scale and colour from frame to frame, even as
		// new points are appended.
		random.setSeed(123);

		flushModel();

		if (drawingBitmap != null) {
			canvas.drawBitmap(drawingBitmap, 0, 0, bitmapPaint);
		}

		if (Application.getInstance().getModel() != null) {

			List<Point> points = Application.getInstance().getModel().getPoints();
			Point currentPoint = null;

			if (points != null) {

				if (points.size() > 0) {
					currentPoint = points.get(0);
				}

				for (int i = 0; i < points.size(); i++) {
					Point p = points.get(i);
					// A sprite is placed only after the path moves more than 10 pixels from the
					// last placed one. The first point equals currentPoint, so no sprite is drawn
					// for it.
					if (GeometryUtil.distance(p, currentPoint) > 10) {
						currentPoint = p;

						random.nextDouble();
						// The jitter is (int)(r*10) - 5, a range of -5 to 4 pixels; for example, r
						// = 0.73 gives 7 - 5 = 2.
						int dx = (int) (random.nextDouble() * 10) - 5;
						int dy = (int) (random.nextDouble() * 10) - 5;
						brushColor.red = (short) (30 + random.nextDouble()
								* 170);
						brushColor.green = (short) (30 + random.nextDouble()
								* 170);
						brushColor.blue = 0;

						strokePaint.setColor(brushColor.toArgb());

						matrix.reset();
						// The scale runs from 0.3 up to but not including 1.3, and the translation
						// subtracts half of the unscaled icon size.
						float s = random.nextFloat() + .3f;
						matrix.postScale(s, s);
						matrix.postTranslate(
								currentPoint.x + dx - pathIconBitmap.getWidth()
										/ 2 , currentPoint.y + dy - pathIconBitmap.getHeight()
										/ 2 );

						canvas.drawBitmap(pathIconBitmap, matrix, strokePaint);
					}
				}

			}

			if (mode == DrawMode.Mode_MarkPoints) {
				markerTool.getPosition();
			} else if (mode == DrawMode.Mode_MarkVectors) {
				markerTool.getStrokeWidth();
			}

			if (penDown) {

				// The pen image's left edge sits at the touch x, and its top sits one image width
				// above the touch y.
				canvas.drawBitmap(penBitmap, touchPoint.x,touchPoint.y - penBitmap.getWidth(),bitmapPaint);

			}

			super.onDraw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		Log.d("MyDrawingTest", "h - w: " + h + " - " + w);

		setMeasuredDimension(w, h);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		// Zero sizes are ignored, and an existing model is kept, so the canvas is built only once
		// per model.
		if (w > 0 && h > 0) {

			if (Application.getInstance().getModel() != null) {
				return;
			}

			resetCanvas();

			this.bounds = new Rect(0, 0, getWidth(), getHeight());

			activity.updateSymmetry();

		}

	}

	public DrawingView(MainActivity context) {
		super(context);

		brushColor = new ColorModel(255, 0, 0);
		strokePaint = new Paint();
		penDown = false;

		activity = context;
		initResources();
		getHolder().addCallback(this);

	}

	private void initResources() {
		penBitmap = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.pen);
		pathIconBitmap = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.icon_path_draw);


		touchPoint = new Point();
		lastPoint = new Point();
		downPoint = new Point();

		bitmapPaint = new Paint();
		guidePaint = new Paint();
		guidePaint.setColor(0xFF853400);
		guidePaint.setStrokeWidth(4);

		backgroundPaint = new Paint();
		backgroundPaint.setStrokeWidth(10);

		matrix = new Matrix();
		tempRect = new Rect();

		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setColor(new ColorModel(255, 100, 0).toArgb());

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is created for each surface, because a Java Thread cannot be started twice.
		renderThread = new RenderThread(this, getHolder(), getResources());
		renderThread.setRunning(true);
		renderThread.start();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag ends the render loop. retry counts only joins that return, so an
		// interrupted join is repeated without being counted.
		renderThread.setRunning(false);

		int retry = 0;

		while (retry < 20) {
			try {
				renderThread.join();
				retry++;
			} catch (InterruptedException e) {
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// getAction() is compared unmasked, so actions from other fingers, which carry a pointer
		// index, skip these branches and go to super.
		touchPoint.x = (int) event.getX();
		touchPoint.y = (int) event.getY();

		// penDown clears before the bounds check, so the pen image disappears even on a release
		// outside the board, where a drawn stroke still ends.
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {

			penDown = false;

			if (!isInBounds(touchPoint) && mode != DrawMode.Mode_Draw) {
				return true;
			}

			if (mode == DrawMode.Mode_Draw) {
				Application.getInstance().getModel().endStroke(touchPoint.x, touchPoint.y, activity);
			} else if (mode == DrawMode.Mode_MarkVectors) {
				markerTool.drawLine(downPoint, touchPoint, markerTool);
			}

			activity.refreshDrawing();
			this.invalidate();

			return true;
		}

		// penDown and downPoint are set before the bounds check, so the pen shows even when a
		// touch starts off the board.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastPoint.x = touchPoint.x;
			lastPoint.y = touchPoint.y;

			penDown = true;
			downPoint.x = touchPoint.x;
			downPoint.y = touchPoint.y;

			if (!isInBounds(touchPoint)) {
				return true;
			}

			if (mode == DrawMode.Mode_Draw) {
				Application.getInstance().getModel().beginStroke(touchPoint.x, touchPoint.y);
			} else if (mode == DrawMode.Mode_MarkPoints) {
				markerTool.moveTo(touchPoint.x, touchPoint.y);
			}

			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moves that repeat the last point or fall outside the board are dropped. lastPoint
			// advances only in Draw mode, after the stroke is extended.
			if (!lastPoint.equals(touchPoint) && isInBounds(touchPoint)) {
				if (mode == DrawMode.Mode_Draw) {
					Application.getInstance().getModel().extendStroke(touchPoint.x, touchPoint.y);
					this.invalidate();
					lastPoint.x = touchPoint.x;
					lastPoint.y = touchPoint.y;
				}
			}
			return true;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Checks against the model's size, not the view's, and returns false while no model exists.
	 */
	private boolean isInBounds(Point point) {

		DrawingBoard model = Application.getInstance().getModel();

		if (model != null) {
			if (point.x >= 0 && point.y >= 0) {
				if (point.x < model.getWidth() && point.y < model.getHeight()) {
					return true;
				}

			}
		}

		return false;
	}

	public void setBitmapBackground(Bitmap bmp) {
		backgroundBitmap = bmp;
	}

	public enum DrawMode {
		Mode_Draw, Mode_MarkPoints, Mode_MarkVectors,
	}

}
