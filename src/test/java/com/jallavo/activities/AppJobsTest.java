/*
 * Drives the app through Robolectric from the permission screen to the main screen and checks what
 * its buttons produce: the saved JPEG in the album, the shared content Uri, the editor's image,
 * the store and share intents, and the opaque board before a background exists. Most tests draw
 * one horizontal line first, so saved or shared pictures can be checked for a bright pixel on it
 * and a dark one below it. Started activities are read with getNextStartedActivity, which hands
 * back intents one at a time in the order they were started.
 */
package com.jallavo.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.picker.ImageFiles;

import com.burhanrashid52.imageeditor.EditImageActivity;
import com.jallavo.magicdrawingart.R;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1, 9, 10, 16, 17 and 18: the start permission, save, share, editor, options menu, pro.
 */
public class AppJobsTest extends AppTest {

    /**
     * Brush 0 strokes from x 60 to 260 at y 200; the wait ends once the midpoint, x 160, has any
     * non-zero RGB, with alpha masked off by 0xFFFFFF.
     */
    private static void drawLine(MainActivity main) throws InterruptedException {
        chooseBrush(main, 0);
        stroke(main.drawingView, 60, 200, 260, 200);
        assertTrue(drawn(main, () -> (pixel(main, 160, 200) & 0xFFFFFF) != 0));
    }

    @Test
    public void grantedTheAppOpensTheMainScreen() {
        MainActivity main = startApp();
        // startApp has already checked that MainActivity was launched; this adds the toast shown
        // after the grant.
        assertEquals(main.getString(R.string.permission_accept), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFrameFillsTheBoardOpaqueBeforeABackgroundIsCaptured() {
        MainActivity main = startApp();
        // as before the window's first focus captures the background
        main.drawingView.setBitmapBackground(null);
        // Prefilled red so that a pixel onDraw leaves untouched would stay red and fail the black
        // check.
        Bitmap frame = Bitmap.createBitmap(main.drawingView.getWidth(), main.drawingView.getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);

        main.drawingView.onDraw(new Canvas(frame));
        assertEquals(Color.BLACK, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    @Test
    public void deniedItFinishesWithNothingOpened() {
        RequestPermissionActivity start = Robolectric.setupActivity(RequestPermissionActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals(30, asked.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Clears what was started during setup, so the final null check sees only what the denial
        // starts.
        shadowOf(start).clearNextStartedActivities();

        // Answers request 30 as the system would after the user taps Deny.
        start.onRequestPermissionsResult(30, asked.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals(start.getString(R.string.permission_deny), ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void saveWritesThePictureToTheAlbum() throws Exception {
        MainActivity main = startApp();
        drawLine(main);
        click(main, R.id.save_btn);

        File album = ImageFiles.getAlbumDirectory();
        assertTrue(album.getPath().endsWith("Pictures/" + main.getString(R.string.album_name)));
        // Names are IMG_, eight digits, an underscore, six digits and .jpg; exactly one such file
        // is expected, and it is deleted at the end.
        File[] saved = album.listFiles((dir, name) -> name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        assertEquals(main.getString(R.string.saved_img_place) + album.getAbsolutePath(),
                ShadowToast.getTextOfLatestToast());
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // RGB is compared as one number: above 0x202020 on the line and below 0x080808 at y 400,
        // leaving room for JPEG loss in both.
        assertTrue(Integer.toHexString(jpeg.getPixel(160, 200)), (jpeg.getPixel(160, 200) & 0xFFFFFF) > 0x202020);
        assertTrue((jpeg.getPixel(160, 400) & 0xFFFFFF) < 0x080808);
        saved[0].delete();
    }

    @Test
    public void shareOffersTheSavedImageThroughTheFileProvider() throws Exception {
        // as on Android, the public Pictures folder lies in external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        MainActivity main = startApp();
        drawLine(main);
        click(main, R.id.share_btn);

        // The share button starts a chooser; the real send intent rides inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri under the app's FileProvider authority; opening it through the resolver
        // shows the provider can serve the saved file.
        assertEquals("content", stream.getScheme());
        assertEquals("com.jallavo.magicdrawingart.provider", stream.getAuthority());
        try (InputStream in = main.getContentResolver().openInputStream(stream)) {
            assertTrue((BitmapFactory.decodeStream(in).getPixel(160, 200) & 0xFFFFFF) > 0x202020);
        }
    }

    @Test
    public void theEditorOpensThePictureWithItsBackground() throws Exception {
        MainActivity main = startApp();
        drawLine(main);
        click(main, R.id.editor_btn);

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), open.getComponent().getClassName());
        // The picture reaches the editor as a file path in the bitmap_image extra, not as bitmap
        // data.
        String path = open.getStringExtra("bitmap_image");
        assertTrue(new File(path).exists());

        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, open).setup().get();
        // The editor's first content child is taken to be the ImageView showing the picture.
        ImageView shown = (ImageView) ((android.view.ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap picture = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertTrue((picture.getPixel(160, 200) & 0xFFFFFF) != 0);
        // Opaque black away from the line shows the board's background was composed into the file,
        // not left transparent.
        assertEquals(0xFF000000, picture.getPixel(160, 400));
    }

    @Test
    public void theOptionsMenuStartsEachOfItsIntents() {
        MainActivity main = startApp();
        click(main, R.id.options_btn);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        // Each item tap starts one intent, read right after it so the three are not mixed up.
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.itemMoreApp));
        assertEquals("https://play.google.com/store/apps/developer?id=Jallavo",
                shadowOf(main).getNextStartedActivity().getDataString());

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.itemRateApp));
        assertEquals("https://play.google.com/store/apps/details?id=com.jallavo.magicdrawingart",
                shadowOf(main).getNextStartedActivity().getDataString());

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.itemShareApp));
        // Share App goes through a chooser too, so the text intent is unwrapped from EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.jallavo.magicdrawingart",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void proOpensTheProVersionsStorePage() {
        MainActivity main = startApp();
        click(main, R.id.pro_btn);
        Intent store = shadowOf(main).getNextStartedActivity();
        // The pro page is the app's own package name with .pro appended.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.jallavo.magicdrawingart.pro",
                store.getDataString());
    }
}
