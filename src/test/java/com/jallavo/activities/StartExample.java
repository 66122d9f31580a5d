/*
 * Starts the app through AppTest and checks that the drawing view is laid out, that the
 * controller's picture has the view's width and a brush, and that the top tool card shows; it then
 * draws the whole window into an ARGB bitmap and writes it out as a PNG.
 */
package com.jallavo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jallavo.magicdrawingart.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * Starts the app as a user does and writes what the screen shows to target/screens/main.png.
 */
public class StartExample extends AppTest {

    @Test
    public void startsOnTheMainScreen() throws Exception {
        MainActivity main = startApp();

        assertTrue(main.drawingView.getWidth() > 0);
        assertNotNull(main.drawingController);
        assertEquals(main.drawingView.getWidth(), main.drawingController.getWidth());
        assertNotNull(main.drawingController.getBrush());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llSetting_horizontal).getVisibility());

        View screen = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File out = new File("target/screens/main.png");
        // mkdirs creates target/screens when it is missing, and try-with-resources closes the
        // stream even if compress fails.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
