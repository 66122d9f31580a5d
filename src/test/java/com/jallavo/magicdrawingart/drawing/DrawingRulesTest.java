/*
 * Exercises drawing parts without the activity: a DrawingBoard over its own bitmap for undo and
 * the tile flush, LineRasterizer, mirroring by Outline.LineOutline, brush settings and ColorModel
 * blends. The line helper gives each board stroke the begin, extend, end order, with null passed
 * at the end.
 */
package com.jallavo.magicdrawingart.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.jallavo.activities.AppTest;
import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.LineRasterizer;
import com.jallavo.magicdrawingart.brushes.DotBrush;
import com.jallavo.magicdrawingart.brushes.EraserBrush;
import com.jallavo.magicdrawingart.brushes.RandomLinesPattern;
import com.jallavo.magicdrawingart.outline.Outline;

import app.color.ColorModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The rules that drawing rests on: undo bookkeeping, the tile flush, settings by label, blends.
 */
public class DrawingRulesTest extends AppTest {

    private static void line(DrawingBoard board, int x1, int y1, int x2, int y2) {
        board.beginStroke(x1, y1);
        board.extendStroke(x2, y2);
        board.endStroke(x2, y2, null);
    }

    @Test
    public void undoCountsAMirroredStrokeTwiceAndStopsAtABrushWithoutUndo() {
        // The board and its bitmap share the same 200 by 100 size.
        DrawingBoard board = new DrawingBoard(200, 100, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        assertFalse(board.canUndo());
        board.setBrush(new DotBrush());
        board.setMirrorMode(DrawingBoard.MirrorMode.Mirror_Horizontal);
        line(board, 10, 10, 50, 20);
        // A horizontally mirrored stroke is two undo steps: one undo leaves one more, the second
        // leaves none.
        board.undo();
        assertTrue(board.canUndo());
        board.undo();
        assertFalse(board.canUndo());

        board.setMirrorMode(DrawingBoard.MirrorMode.No_Mirror);
        line(board, 10, 10, 50, 20);
        board.setBrush(new EraserBrush());
        line(board, 10, 10, 50, 20);
        // Right after an eraser stroke nothing can be undone, not even the dot line drawn before
        // it, and undo does not change that.
        assertFalse(board.canUndo());
        board.undo();
        assertFalse(board.canUndo());
    }

    @Test
    public void theFlushCopiesEdgeTilesOnceEach() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 70, Bitmap.Config.ARGB_8888);
        DrawingBoard board = new DrawingBoard(100, 70, bitmap);
        board.setBrush(new DotBrush());
        board.startWorker();
        line(board, 80, 60, 95, 65);
        // The loop flushes every 10 ms, for at most 500 tries or about 5 s, until pixel (90,62) is
        // coloured.
        for (int i = 0; i < 500 && bitmap.getPixel(90, 62) == 0; i++) {
            Thread.sleep(10);
            board.flushDirtyTiles();
        }
        board.stopWorker();
        assertTrue(bitmap.getPixel(90, 62) != 0);
        // (99,69) is the last column and row of the 100 by 70 bitmap, so the tile on that corner
        // is copied as well.
        assertTrue(bitmap.getPixel(99, 69) != 0);

        bitmap.eraseColor(0);
        board.flushDirtyTiles();
        // After the bitmap is cleared, a second flush copies nothing back, since tiles already
        // flushed are no longer dirty.
        assertEquals(0, bitmap.getPixel(90, 62));
    }

    @Test
    public void aLineOfOnePointRastersToThatPoint() {
        Point[] buffer = {new Point(), new Point()};
        // Equal ends give one point, written to buffer[0].
        assertEquals(1, LineRasterizer.rasterizeLine(new Point(30, 40), new Point(30, 40), buffer, 0));
        assertEquals(new Point(30, 40), buffer[0]);
    }

    @Test
    public void aLineOutlineMirrorsPointsAcrossAHorizontalOrALongDiagonalLine() {
        List<Point> mirrored = new Outline.LineOutline(new Point(150, 100), new Point(250, 100))
                .offsetPoints(Arrays.asList(new Point(200, 80)));
        // Across the line y = 100, (200,80), 20 above, lands at (200,120), 20 below.
        assertEquals(Arrays.asList(new Point(200, 120)), mirrored);

        Point across = new Outline.LineOutline(new Point(100, 900), new Point(900, 100))
                .offsetPoints(Arrays.asList(new Point(100, 100))).get(0);
        // The line from (100,900) to (900,100) is x + y = 1000, which maps (x, y) to (1000 - y,
        // 1000 - x), so (100,100) goes to (900,900); two pixels of slack allow for rounding.
        assertTrue(across.toString(), Math.abs(across.x - 900) <= 2 && Math.abs(across.y - 900) <= 2);
    }

    @Test
    public void settingsAreKeyedByLabelAndStoredPerBrush() {
        Context context = Application.getInstance();
        assertEquals(3, new RandomLinesPattern().getSettings().size());

        Setting dotRadius = new DotBrush().getSettings().get(0);
        SeekBar slider = (SeekBar) ((ViewGroup) dotRadius.createView(context)).getChildAt(1);
        slider.setProgress(slider.getMax());
        assertEquals(80, dotRadius.getValue());

        Setting eraserRadius = new EraserBrush().getSettings().get(0);
        eraserRadius.createView(context);
        // The eraser's radius stays at its own 20 after the dot radius was set to 80, and a new
        // DotBrush reads back 80, so values are kept per brush type, not per instance.
        assertEquals(20, eraserRadius.getValue());
        Setting dotAgain = new DotBrush().getSettings().get(0);
        dotAgain.createView(context);
        assertEquals(80, dotAgain.getValue());
    }

    @Test
    public void blendsClampTheirChannels() {
        // The fraction weights the first colour: 0.25 * 200 + 0.75 * 40 = 80, which is 0x50 in
        // each channel.
        assertEquals(0xFF505050, ColorModel.mixColors(0xFFC8C8C8, 0xFF282828, 0.25f));
        assertEquals(0xFF606060, ColorModel.subtractBlend(0xFF808080, 0xFF404040, 0.5f));
        assertEquals(0, ColorModel.subtractBlend(0xFF202020, 0xFFFFFFFF, 1f));
        // 240 + 128 = 368 clamps to 255.
        assertEquals(0xFFFFFFFF, ColorModel.addBlend(0xFFF0F0F0, 0xFF808080, 1f));
        assertEquals(0xFF101020, new ColorModel(0x80050A20).toArgb());
    }
}
