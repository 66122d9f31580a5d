/*
 * Tests the two brush colour buttons through the palette dialog kept in main.colorDialog. Each
 * check follows a colour to three places: the key_color_1 or key_color_2 preference, the button's
 * ColorDrawable background, and the primary or secondary colour of the drawing controller's brush.
 * It also covers the same-colour box, which links the two colours, and the custom picker, which
 * only applies on its positive button.
 */
package com.jallavo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.jallavo.magicdrawingart.R;

import app.color.ColorModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 11: the two brush colours from the palette, the same-colour rule and the custom picker.
 */
public class ColorJobsTest extends AppTest {

    /**
     * Opaque ARGB values; the palette's swatch ids spell the same hex digits, as R.id.ff0000ff
     * does.
     */
    private static final int BLUE = 0xff0000ff;
    private static final int ORANGE = 0xffffa500;

    private static AlertDialog openPalette(MainActivity main, int button) {
        click(main, button);
        return (AlertDialog) main.colorDialog.getDialog();
    }

    private static void tap(AlertDialog palette, int swatch) {
        palette.findViewById(swatch).performClick();
        idle();
    }

    private static int background(MainActivity main, int button) {
        return ((ColorDrawable) main.findViewById(button).getBackground()).getColor();
    }

    private static int marked(AlertDialog palette, int button) {
        // The drawable's source resource id; color_pressed_material marks the swatch holding the
        // current colour.
        return shadowOf(((ImageButton) palette.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSwatchSetsColourOneWhichTheNextStrokeIsDrawnWith() throws Exception {
        MainActivity main = startApp();
        AlertDialog palette = openPalette(main, R.id.color_brush_1);
        assertEquals(main.getString(R.string.select_brush_color), shadowOf(palette).getTitle().toString());
        // Before any choice, the custom picker icon carries the mark.
        assertEquals(R.drawable.color_pressed_material, marked(palette, R.id.imgColorPicker));

        tap(palette, R.id.ff0000ff);
        assertFalse(palette.isShowing());
        assertEquals(BLUE, main.prefs.getInt("key_color_1", 0));
        assertEquals(BLUE, background(main, R.id.color_brush_1));
        assertEquals(new ColorModel(BLUE), main.drawingController.getBrush().getColors().primary);
        // Reopened, the palette marks the blue swatch instead.
        assertEquals(R.drawable.color_pressed_material, marked(openPalette(main, R.id.color_brush_1), R.id.ff0000ff));

        // the dot brush mixes towards colour 1 along the stroke
        main.colorDialog.dismiss();
        chooseBrush(main, 0);
        stroke(main.drawingView, 20, 200, 300, 200);
        // Waits for the stroke's end point, x 300, to be drawn.
        assertTrue(drawn(main, () -> (pixel(main, 300, 200) & 0xFFFFFF) != 0));
        int end = pixel(main, 300, 200);
        // The low byte is blue and bits 16 to 23 red: at the end the pixel must be mostly blue,
        // blue above 200 and red under 60.
        assertTrue(Integer.toHexString(end), (end & 0xFF) > 200 && (end >> 16 & 0xFF) < 60);
    }

    @Test
    public void aSwatchSetsColourTwoAlone() {
        MainActivity main = startApp();
        AlertDialog palette = openPalette(main, R.id.color_brush_2);
        assertEquals(main.getString(R.string.select_second_brush), shadowOf(palette).getTitle().toString());

        tap(palette, R.id.ffffa500);
        assertEquals(ORANGE, main.prefs.getInt("key_color_2", 0));
        assertEquals(ORANGE, background(main, R.id.color_brush_2));
        assertEquals(new ColorModel(ORANGE), main.drawingController.getBrush().getColors().secondary);
        // Colour 1 must not have turned orange as well.
        assertNotEquals(ORANGE, main.prefs.getInt("key_color_1", -10616995));
    }

    @Test
    public void theSameColourBoxGivesBothColoursTheSelectedOne() {
        MainActivity main = startApp();
        // Sets colour 1 to blue first, so checking the box has a colour to copy.
        tap(openPalette(main, R.id.color_brush_1), R.id.ff0000ff);

        AlertDialog palette = openPalette(main, R.id.color_brush_1);
        // Checking the box copies colour 1 into colour 2 at once, without a swatch tap.
        palette.findViewById(R.id.cbIsSameColor).performClick();
        assertTrue(main.prefs.getBoolean("SAME_BRUSHES_COLOR", false));
        assertEquals(BLUE, main.prefs.getInt("key_color_2", 0));
        assertEquals(BLUE, background(main, R.id.color_brush_2));
        assertEquals(new ColorModel(BLUE), main.drawingController.getBrush().getColors().secondary);

        // With the box on, choosing from colour 2's palette sets colour 1 too.
        tap(openPalette(main, R.id.color_brush_2), R.id.ffffa500);
        assertEquals(ORANGE, main.prefs.getInt("key_color_1", 0));
        assertEquals(ORANGE, background(main, R.id.color_brush_1));
        assertEquals(new ColorModel(ORANGE), main.drawingController.getBrush().getColors().primary);
    }

    @Test
    public void theCustomPickerSetsTheColourOnOkOnly() {
        MainActivity main = startApp();
        // Reads with the same fallback as the later read, so an unset preference still compares
        // equal.
        int before = main.prefs.getInt("key_color_1", -10616995);
        openPalette(main, R.id.color_brush_1).findViewById(R.id.imgColorPicker).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel must leave the colour as it was.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(before, main.prefs.getInt("key_color_1", -10616995));

        AlertDialog palette = openPalette(main, R.id.color_brush_1);
        palette.findViewById(R.id.imgColorPicker).performClick();
        idle();
        picker = ShadowAlertDialog.getLatestAlertDialog();
        View hue = picker.findViewById(R.id.ambilwarna_viewHue);
        long t = SystemClock.uptimeMillis();
        // A hue touch near the bar's left edge, halfway down, moves the colour away from its old
        // value.
        hue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, hue.getHeight() / 2f, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        int picked = main.prefs.getInt("key_color_1", before);
        assertNotEquals(before, picked);
        assertEquals(picked, background(main, R.id.color_brush_1));
        assertEquals(new ColorModel(picked), main.drawingController.getBrush().getColors().primary);
        // OK in the picker also closes the palette behind it.
        assertFalse(palette.isShowing());
    }
}
