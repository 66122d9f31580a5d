/*
 * Tests the symmetry dialog, opened from the toolbar button and found as the DialogFragment tagged
 * "Symmetry": a choice updates the button icon and a preference that survives a restart, and the
 * diagonal choice repeats each stroke through the picture's centre.
 */
package com.jallavo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.widget.ImageButton;

import com.jallavo.magicdrawingart.R;

import org.junit.Test;

/**
 * Job 12: the symmetry dialog and mirrored strokes.
 */
public class SymmetryJobsTest extends AppTest {

    private static Dialog openSymmetry(MainActivity main) {
        click(main, R.id.symmetry_btn);
        // The fragment is looked up after the click, so it must already be registered under that
        // tag when click returns.
        return ((DialogFragment) main.getFragmentManager().findFragmentByTag("Symmetry")).getDialog();
    }

    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aChoiceSetsTheIconAndIsKeptForTheNextStart() {
        MainActivity main = startApp();
        Dialog dialog = openSymmetry(main);
        assertEquals(R.drawable.icon_sym_diagonal, icon(dialog.findViewById(R.id.btnSym3)));
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        dialog = openSymmetry(main);
        // Tapping an option closes the dialog by itself, with no positive button.
        dialog.findViewById(R.id.btnSym2).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.icon_sym_horizontal, icon(main.findViewById(R.id.symmetry_btn)));
        assertEquals(2, main.prefs.getInt("current_symmetry_type", 0));

        // controller is the AppTest activity controller; tearing it down and starting again shows
        // that the icon comes back from the stored value 2.
        controller.pause().stop().destroy();
        MainActivity again = startApp();
        assertEquals(R.drawable.icon_sym_horizontal, icon(again.findViewById(R.id.symmetry_btn)));
    }

    @Test
    public void aDiagonalMirrorDrawsTheStrokeAgainAcrossBothCentreLines() throws Exception {
        MainActivity main = startApp();
        chooseBrush(main, 0);
        openSymmetry(main).findViewById(R.id.btnSym3).performClick();
        idle();
        int width = main.drawingController.getWidth();
        int height = main.drawingController.getHeight();

        stroke(main.drawingView, 40, 100, 60, 100);
        // Diagonal mirroring maps (x, y) to (width - x, height - y): the mark at (50,100) on the
        // stroke reappears at (width - 50, height - 100).
        assertTrue(drawn(main, () -> (pixel(main, width - 50, height - 100) & 0xFFFFFF) != 0));
        assertTrue((pixel(main, 50, 100) & 0xFFFFFF) != 0);
        // Nothing appears at (width - 50, 100), where a mirror across the vertical centre line
        // alone would put it.
        assertEquals(0, pixel(main, width - 50, 100) & 0xFFFFFF);
    }
}
