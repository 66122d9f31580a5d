package shared.common.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Screen that picks an image from the gallery or takes one with the camera, and keeps the chosen
 * image both in a private file (saveBitmap) and in memory (cacheBitmap).
 */
public class ImagePickerActivity extends AppCompatActivity {
    /**
     * The private file that saveBitmap writes.
     */
    public static final String IMAGE_FILE = "picked_image.png";

    private static Bitmap cachedBitmap;

    protected int galleryRequestCode = 41;
    protected int cameraRequestCode = 42;
    /**
     * Where the camera writes the photo it takes, served by the app's FileProvider.
     */
    protected Uri cameraImageUri;

    protected void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, galleryRequestCode);
    }

    protected void openCamera() {
        File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg");
        cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Null when the image cannot be read.
     */
    protected Bitmap loadBitmap(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("ImagePicker", e.toString());
            return null;
        }
    }

    protected void saveBitmap(Bitmap bitmap) {
        try (FileOutputStream out = openFileOutput(IMAGE_FILE, MODE_PRIVATE)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("ImagePicker", e.toString());
        }
    }

    public static void cacheBitmap(Bitmap bitmap) {
        cachedBitmap = bitmap;
    }

    public static Bitmap getCachedBitmap() {
        return cachedBitmap;
    }
}
