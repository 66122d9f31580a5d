/*
 * Tests the new-background flow from the main screen: without a held reward new_btn shows the
 * dialog tagged Background, and with the select background preference at 1 it starts the settings
 * screen for a result. The settings tests pick a colour, a pattern, a gallery image or a camera
 * photo, then check the BACKGROUND_MODE preference the screen stores and the colour at the centre
 * of the background the main screen composes. No result is delivered back to the main screen;
 * composedBackground refocuses its window so the background is captured again.
 */
package com.jallavo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.jallavo.magicdrawingart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 13 to 15: the background entry dialog, the rewarded ad, the settings screen, and the
 * background behind the drawing.
 */
public class BackgroundJobsTest extends AppTest {

    private static Dialog openBackgroundDialog(MainActivity main) {
        click(main, R.id.new_btn);
        // getDialog on a missing fragment would throw, so this only works when new_btn showed the
        // dialog rather than the settings screen.
        return ((DialogFragment) main.getFragmentManager().findFragmentByTag("Background")).getDialog();
    }

    /** new_btn with a reward held: the settings screen. */
    private static BackgroundSettingActivity openSettings(MainActivity main) {
        // A value of 1 stands for a held reward, so new_btn skips the dialog and opens the
        // settings.
        main.prefs.edit().putInt("select background", 1).apply();
        click(main, R.id.new_btn);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BackgroundSettingActivity.class.getName(), started.intent.getComponent().getClassName());
        // Built from the started intent because Robolectric only records the start; the activity
        // does not run by itself.
        return Robolectric.buildActivity(BackgroundSettingActivity.class, started.intent).setup().get();
    }

    /** Back on the main screen: the background of the composed picture, at its centre. */
    private int composedBackground(MainActivity main) {
        // The background is captured on window focus, so focusing again makes the new settings
        // show.
        controller.windowFocusChanged(true);
        Bitmap background = main.drawingView.getBitmapBackground();
        return background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
    }

    private static File imageFile(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        // A 40 by 30 PNG of one colour; PNG keeps the colour exact, so the composed centre can be
        // compared with equals.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void withoutARewardTheDialogOffersProOrAnAd() {
        MainActivity main = startApp();
        Dialog dialog = openBackgroundDialog(main);
        dialog.findViewById(R.id.btnWatchAds).performClick();
        idle();
        // Watching the ad here ends with the internet notice, a closed dialog and no new screen.
        assertEquals(main.getString(R.string.turn_on_internet_notice), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // The dialog is opened anew because the ad button dismissed the previous one.
        openBackgroundDialog(main).findViewById(R.id.btnBuyProVersion).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.jallavo.magicdrawingart.pro",
                store.getDataString());
    }

    @Test
    public void aRewardOpensTheSettingsOnceAndIsUsedUpByNewButton() {
        MainActivity main = startApp();
        RewardAdListener ad = new RewardAdListener(main);
        // The reward is handed straight to the listener, as the ad library would after a watched
        // ad.
        ad.onRewarded(new com.google.android.gms.ads.reward.RewardItem());
        assertEquals(main.getString(R.string.you_get_reward), ShadowToast.getTextOfLatestToast());
        assertEquals(1, main.prefs.getInt("select background", 0));

        // Closing the ad after a reward opens the settings; the reward is still held at this
        // point.
        ad.onRewardedVideoAdClosed();
        assertEquals(BackgroundSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        click(main, R.id.new_btn);
        assertNotNull(shadowOf(main).getNextStartedActivityForResult());
        // Default -1 tells a stored 0, the used-up reward, apart from a missing key.
        assertEquals(0, main.prefs.getInt("select background", -1));
        // With the reward gone, the next new_btn falls back to the dialog.
        assertTrue(openBackgroundDialog(main).isShowing());
    }

    @Test
    public void homeClosesTheSettingsScreen() {
        BackgroundSettingActivity settings = openSettings(startApp());
        ActionBar bar = settings.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // A fake home item, as the up arrow in the action bar sends.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aPickedColourIsTheBackground() {
        MainActivity main = startApp();
        BackgroundSettingActivity settings = openSettings(main);
        settings.findViewById(R.id.btnColorPicker).performClick();
        idle();
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        long t = SystemClock.uptimeMillis();
        // A touch at the square's right edge, one pixel from the top, picks a colour; the test
        // expects it to be neither 0 nor -1, which is opaque white as an int.
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, square.getWidth() - 1, 1, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(1, main.prefs.getInt("BACKGROUND_MODE", 0));
        int color = main.prefs.getInt("BACKGROUND_COLOR", 0);
        assertTrue(color != 0 && color != -1);
        assertEquals(color, composedBackground(main));
    }

    @Test
    public void aTappedPatternIsTheBackground() {
        MainActivity main = startApp();
        BackgroundSettingActivity settings = openSettings(main);
        GridView grid = settings.findViewById(R.id.gridView);
        assertEquals(9, grid.getAdapter().getCount());
        // Position 3 is the fourth drawable, so the stored pattern is 3 and the expected image is
        // pattern4.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);

        assertTrue(settings.isFinishing());
        assertEquals(2, main.prefs.getInt("BACKGROUND_MODE", 0));
        assertEquals(3, main.prefs.getInt("BACKGROUND_PATTERN", 0));
        Bitmap pattern = BitmapFactory.decodeResource(main.getResources(), R.drawable.pattern4);
        // The composed centre is compared with the pattern's top-left pixel.
        assertEquals(pattern.getPixel(0, 0), composedBackground(main));
    }

    @Test
    public void aGalleryImageIsTheBackground() throws Exception {
        MainActivity main = startApp();
        BackgroundSettingActivity settings = openSettings(main);
        settings.findViewById(R.id.ibGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File image = imageFile(new File(settings.getCacheDir(), "gallery.png"), 0xFF3366CC);
        // The picker's answer is a file Uri to the test image, delivered as the result data.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        assertTrue(settings.isFinishing());
        assertEquals(3, main.prefs.getInt("BACKGROUND_MODE", 0));
        assertEquals(0xFF3366CC, composedBackground(main));
    }

    @Test
    public void aCameraPhotoIsTheBackground() throws Exception {
        MainActivity main = startApp();
        BackgroundSettingActivity settings = openSettings(main);
        settings.findViewById(R.id.ibCamera).performClick();
        ShadowActivity.IntentForResult take = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());

        // the camera writes its photo where EXTRA_OUTPUT says
        Uri output = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Named .png, yet its bytes are copied to whatever output Uri the screen chose;
        // BitmapFactory reads the format from the bytes, not the name.
        File photo = imageFile(new File(settings.getCacheDir(), "photo.png"), 0xFF22AA44);
        try (OutputStream out = settings.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(photo.toPath()));
        }
        // Null data, as a camera returns when given EXTRA_OUTPUT; the photo is found at that Uri
        // instead.
        shadowOf(settings).receiveResult(take.intent, Activity.RESULT_OK, null);

        assertTrue(settings.isFinishing());
        assertEquals(3, main.prefs.getInt("BACKGROUND_MODE", 0));
        // Mode 3 is shared by gallery and camera images.
        assertEquals(0xFF22AA44, composedBackground(main));
    }
}
