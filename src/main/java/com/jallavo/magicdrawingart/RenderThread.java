/*
 * Repaints the DrawingView's surface in a loop until running is cleared. Each pass locks the
 * canvas, calls onDraw while holding the holder's monitor, and posts the result. running is
 * volatile, so a setRunning call from the UI thread reaches the loop. A null canvas, such as when
 * the surface is not ready, skips that frame.
 */
package com.jallavo.magicdrawingart;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

class RenderThread extends Thread {

    private SurfaceHolder holder;
    private DrawingView view;
    private long lastFrameTime;
    private volatile boolean running = false;

    public RenderThread(DrawingView view, SurfaceHolder holder, Resources res) {
        super();
        this.holder = holder;
        this.view = view;
        lastFrameTime = System.currentTimeMillis();
    }

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {
        while (running) {

            long elapsed = System.currentTimeMillis() - lastFrameTime;

            if(elapsed > 30) {
                lastFrameTime += elapsed;
            }

            Canvas c = null;

            try {
                c = holder.lockCanvas(null);

                if (c != null) {
                    synchronized (holder) {
                        view.onDraw(c);
                    }
                }

                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            } catch (Throwable e) {

				// Any failure still posts the locked canvas so the surface is not left locked. The
				// original error is printed.
				e.printStackTrace();
				if(c != null) {
					try {
						holder.unlockCanvasAndPost(c);
					} catch(Throwable unlockError) {
						unlockError.printStackTrace();
					}
				}
            }
        }
    }
}
