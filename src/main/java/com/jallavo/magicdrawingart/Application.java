/*
 * Holds the process-wide app object and the one DrawingBoard that the views share. The constructor
 * records the instance for getInstance and throws if one was already recorded.
 */
package com.jallavo.magicdrawingart;

import android.graphics.Bitmap;

import com.jallavo.magicdrawingart.drawing.DrawingBoard;

public class Application extends android.app.Application {

    private static Application instance;

    private DrawingBoard model;

    public Application() {

        if(instance != null) {
            throw new RuntimeException("App is already running");
        }

        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    public void releaseModel() {

        // The model's worker is stopped before the reference is dropped.
        if(model != null) {
            model.stopWorker();
            model = null;
        }
    }

    public DrawingBoard getModel() {
        return model;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void createModel(int width, int height, Bitmap bmp) {
        model = new DrawingBoard(width,height,bmp);
    }


}
