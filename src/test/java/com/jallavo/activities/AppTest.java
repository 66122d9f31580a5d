package com.jallavo.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.R;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;

    /**
     * The app allows one Application a process, and FileProvider keeps its roots for the
     * process; Robolectric makes one Application and one set of folders a test.
     */
    @After
    public void endApp() throws Exception {
        if (Application.getInstance() != null) {
            Application.getInstance().releaseModel();
        }
        Field instance = Application.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * The launcher screen, the user's Allow tap, then the main screen laid out and focused.
     */
    protected MainActivity startApp() {
        RequestPermissionActivity start = Robolectric.setupActivity(RequestPermissionActivity.class);
        shadowOf(start.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        start.onRequestPermissionsResult(30, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PERMISSION_GRANTED});
        Intent next = shadowOf(start).getNextStartedActivity();
        shadowOf(start).clearNextStartedActivities();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The brush chooser, and a tap on brush index there. */
    protected static void chooseBrush(MainActivity main, int index) {
        click(main, R.id.draw_btn);
        main.brushChooserView.findViewById(BRUSH_BUTTONS[index]).performClick();
        idle();
    }

    private static final int[] BRUSH_BUTTONS = {
            R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
            R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn15,
            R.id.btn16, R.id.btn17, R.id.btn18, R.id.btn19, R.id.btn20, R.id.btn21, R.id.btn22, R.id.btn23};

    /**
     * A touch stroke through the given x, y pairs: down, moves, up.
     */
    protected static void stroke(View view, int... xy) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(view, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(view, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    private static void touch(View view, long t, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Flushes the picture as the render loop does until the condition holds, for up to 5 s.
     */
    protected static boolean drawn(MainActivity activity, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            activity.refreshDrawing();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    protected static int pixel(MainActivity activity, int x, int y) {
        return activity.drawingController.getBitmap().getPixel(x, y);
    }
}
