/*
 * Drives the main activity as a user would, through the AppTest helpers: each test starts the app,
 * picks brushes, clicks toolbar buttons and sends touch strokes to the drawing view, then reads
 * the controller's bitmap back as pixels. picture copies that bitmap, marks counts its coloured
 * pixels, and drawLine lays down a fixed stroke that several tests build on. Strokes are given as
 * x, y pairs in view pixels, and each check goes through drawn, so it holds only once drawn
 * reports its condition true.
 */
package com.jallavo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallavo.magicdrawingart.EffectFactory;
import com.jallavo.magicdrawingart.R;
import com.jallavo.magicdrawingart.brushes.EraserBrush;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 3 to 8: draw, choose a brush and its settings, the settings panel, eraser, undo, clear.
 */
public class DrawingJobsTest extends AppTest {

    /**
     * Row-major copy of the whole bitmap: the pixel at x, y sits at index y * width + x, which is
     * how a test below turns an index back into a row.
     */
    private static int[] picture(MainActivity main) {
        Bitmap bitmap = main.drawingController.getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** Pixels whose colour is not black: what strokes have put on the picture. */
    private static int marks(MainActivity main) {
        int count = 0;
        for (int p : picture(main)) {
            // The mask drops the alpha byte, so both transparent 0 and opaque black 0xFF000000
            // count as no mark.
            if ((p & 0xFFFFFF) != 0) {
                count++;
            }
        }
        return count;
    }

    private void drawLine(MainActivity main) throws InterruptedException {
        // The stroke climbs 10 pixels for every 40 across, from (60,150) to (260,200).
        stroke(main.drawingView, 60, 150, 100, 160, 140, 170, 180, 180, 220, 190, 260, 200);
        assertTrue(drawn(main, () -> marks(main) > 0));
    }

    @Test
    public void aStrokeIsDrawnIntoThePicture() throws Exception {
        MainActivity main = startApp();
        assertEquals(0, marks(main));

        drawLine(main);
    }

    @Test
    public void aStrokeLiftedOffTheCanvasIsStillDrawn() throws Exception {
        MainActivity main = startApp();
        chooseBrush(main, 0);

        // The last point (140,-20) lies above the top edge, so the stroke ends off the canvas, and
        // the marks made before it must still land.
        stroke(main.drawingView, 60, 150, 100, 160, 140, 170, 140, -20);
        assertTrue(drawn(main, () -> marks(main) > 0));
    }

    @Test
    public void theSprayBrushScattersEachCopyAroundTheStroke() throws Exception {
        MainActivity main = startApp();
        chooseBrush(main, 21);
        stroke(main.drawingView, 60, 150, 260, 150);
        assertTrue(drawn(main, () -> marks(main) > 0));
        // The pause and refresh let the whole stroke reach the picture before every pixel is
        // checked, not just the first mark that drawn saw.
        Thread.sleep(300);
        main.refreshDrawing();

        // a copy is moved by under half the radius of 30, and each of its points by one pixel
        int[] pixels = picture(main);
        int width = main.drawingController.getWidth();
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFFFFFF) != 0) {
                // The stroke runs along row 150, so a mark at row 166 passes and one at row 167
                // fails.
                assertTrue("mark at y " + i / width, Math.abs(i / width - 150) <= 16);
            }
        }
    }

    @Test
    public void eachBrushOfTheChooserPutsItsOwnMarks() throws Exception {
        MainActivity main = startApp();
        assertEquals(24, EffectFactory.getEffectTypes().size());

        for (int i = 0; i < 24; i++) {
            // a fresh picture with one dot-brush stroke, for the brushes that work on marks
            click(main, R.id.clear_btn);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            chooseBrush(main, 0);
            drawLine(main);
            chooseBrush(main, i);
            // The controller's brush must be of the class the factory makes for the same index, so
            // chooser position i maps to effect type i.
            assertEquals(EffectFactory.createEffect(EffectFactory.getEffectTypes().get(i)).getClass(),
                    main.drawingController.getBrush().getClass());
            // Snapshot before the test stroke; the check below passes once any pixel differs from
            // it.
            int[] before = picture(main);
            stroke(main.drawingView, 40, 100, 280, 120, 40, 200, 280, 260);
            assertTrue("brush " + i, drawn(main, () -> !Arrays.equals(before, picture(main))));
        }
    }

    @Test
    public void aChosenBrushShowsItsSettingsAndDrawsWithTheSliderValue() throws Exception {
        MainActivity main = startApp();
        chooseBrush(main, 0);

        ImageButton button = main.brushChooserView.findViewById(R.id.btn0);
        // Only the chosen button shows the pressed drawable; its neighbour btn1 keeps the plain
        // one.
        assertEquals(R.drawable.brush_pressed, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.brush,
                shadowOf(((ImageButton) main.brushChooserView.findViewById(R.id.btn1)).getDrawable()).getCreatedFromResId());
        assertEquals(0, main.prefs.getInt("CURRENT_BRUSH", -1));
        LinearLayout options = main.brushChooserView.findViewById(R.id.brush_options);
        assertEquals(1, options.getChildCount());
        ViewGroup radius = (ViewGroup) options.getChildAt(0);
        assertEquals("Radius", ((TextView) radius.getChildAt(0)).getText().toString());

        SeekBar slider = (SeekBar) radius.getChildAt(1);
        // Moving the slider to its maximum stores 80 in preferences at once, keyed by brush and
        // label as DotBrush_Radius.
        slider.setProgress(slider.getMax());
        assertEquals(80, main.prefs.getInt("DotBrush_Radius", -1));

        stroke(main.drawingView, 150, 200, 160, 200);
        // The stroke runs along row 200, so pixel (150,270) is 70 below it, inside the new radius
        // of 80.
        assertTrue(drawn(main, () -> (pixel(main, 150, 270) & 0xFFFFFF) != 0));
    }

    @Test
    public void theSettingsButtonHidesAndShowsTheToolCards() {
        MainActivity main = startApp();
        View top = main.findViewById(R.id.llSetting_horizontal);
        View bottom = main.findViewById(R.id.llSetting_Bottom);

        // Each click toggles both tool cards together, first to INVISIBLE and then back to
        // VISIBLE.
        click(main, R.id.setting_btn);
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        click(main, R.id.setting_btn);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void theEraserErasesStrokesAndItsCardCloses() throws Exception {
        MainActivity main = startApp();
        chooseBrush(main, 0);
        drawLine(main);
        View card = main.findViewById(R.id.llEraserSetting);
        assertEquals(View.INVISIBLE, card.getVisibility());

        // The eraser button opens its card with one setting, makes the eraser the brush and stores
        // index 23 as the current brush.
        click(main, R.id.eraser_btn);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.eraser_options)).getChildCount());
        assertTrue(main.drawingController.getBrush() instanceof EraserBrush);
        assertEquals(23, main.prefs.getInt("CURRENT_BRUSH", -1));

        stroke(main.drawingView, 60, 150, 100, 160, 140, 170, 180, 180, 220, 190, 260, 200);
        // These compare the whole ARGB value with 0, so erased pixels must be fully transparent,
        // not black; (250,197) lies on the segment from (220,190) to (260,200), as 190 + 30 * 10 /
        // 40 = 197.5.
        assertTrue(drawn(main, () -> pixel(main, 140, 170) == 0 && pixel(main, 250, 197) == 0));

        main.findViewById(R.id.closeEraser).performClick();
        assertEquals(View.INVISIBLE, card.getVisibility());
    }

    @Test
    public void undoTakesTheLastStrokeBackButNotAnErasing() throws Exception {
        MainActivity main = startApp();
        chooseBrush(main, 0);
        drawLine(main);

        // One undo removes the whole dot line.
        click(main, R.id.undo_btn);
        assertTrue(drawn(main, () -> marks(main) == 0));

        drawLine(main);
        click(main, R.id.eraser_btn);
        stroke(main.drawingView, 60, 150, 100, 160);
        // (80,155) is the midpoint of the erasing segment from (60,150) to (100,160).
        assertTrue(drawn(main, () -> (pixel(main, 80, 155) & 0xFFFFFF) == 0));
        Thread.sleep(300);
        main.refreshDrawing();
        int[] erased = picture(main);

        click(main, R.id.undo_btn);
        Thread.sleep(300);
        main.refreshDrawing();
        // Undo leaves the erased picture exactly as it was, so erasing is not taken back.
        assertTrue(Arrays.equals(erased, picture(main)));
    }

    @Test
    public void clearAsksThenEmptiesThePictureAndTheUndoHistory() throws Exception {
        MainActivity main = startApp();
        drawLine(main);

        click(main, R.id.clear_btn);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.are_you_sure),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Declining closes the dialog and keeps both the marks and the undo history.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertTrue(marks(main) > 0);
        assertTrue(main.drawingController.canUndo());

        // Confirming this time empties the picture and leaves nothing to undo.
        click(main, R.id.clear_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, marks(main));
        assertFalse(main.drawingController.canUndo());
    }
}
