/*
 * Writes drawing bitmaps to storage and prepares them for sharing. saveTempDrawing keeps one
 * fixed-name copy in an app-private directory and replaces it on each call. saveToGallery writes a
 * timestamped JPEG into the public Pictures album, asks the media scanner to index it, shows a
 * toast and sets imageSaved. createShareIntent wraps a file in a FileProvider content URI for an
 * ACTION_SEND intent.
 */
package app.picker;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.jallavo.magicdrawingart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageFiles {

    /**
     * Set to true only by a successful saveToGallery; setImageSaved lets other code reset it.
     */
    private static boolean imageSaved = false;
    public static String logTag = "IMAGE_PROCESSING";

    public ImageFiles() {
    }

    public static void setImageSaved(boolean imageSaved) {
        ImageFiles.imageSaved = imageSaved;
    }

    public static File saveTempDrawing(Context myContext, Bitmap bitmap){
        // the temp image is kept in the app's private directory
        ContextWrapper cw = new ContextWrapper(myContext);
        // getDir creates the directory if it does not exist.
        File directory = cw.getDir("myTempSketch", Context.MODE_PRIVATE);
        // remove the file if it exists
        File mypath = new File(directory, "my_drawing.jpg");
        if (mypath.exists()) {
            mypath.delete();
        }
        FileOutputStream fos = null;

        // Write failures are only printed, and the path is returned either way, so the return
        // value does not show whether the file was written.
        try {
            // save the temp image  file to the device storage
            fos = new FileOutputStream(mypath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If the stream could not be opened, fos is still null and close throws
            // NullPointerException, which the general catch absorbs.
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return mypath;
    }

    public static File getAlbumDirectory(){
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppConstants.albumName);
        // mkdirs also returns false when the directory already exists, so this logs on every call
        // after the first; the directory is returned regardless.
        if (!directory.mkdirs()) {
            Log.e(logTag, "Directory not created");
        }
        return  directory;
    }

    public static File saveToGallery(Context myContext, Bitmap drawingBitmap) {
        // Names have one-second resolution, so two saves in the same second map to the same file,
        // and the older one is deleted first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String mImageName = "IMG_" + timeStamp + ".jpg";
        // path where the files are saved
        File newFile = new File(getAlbumDirectory(), mImageName);

        if(newFile.exists())
            newFile.delete();

        try (FileOutputStream fos = new FileOutputStream(newFile)) {
            drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // update the Gallery images
            myContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
            // show a message to the user to inform that the image was saved to the Gallery
            Toast.makeText(myContext, myContext.getString(R.string.saved_img_place) + ImageFiles.getAlbumDirectory().getAbsolutePath(), Toast.LENGTH_SHORT).show();
            // indicate that the image was saved
            setImageSaved(true);
        }catch (Exception e) {
            // On failure the flag is left unchanged and no toast appears, but the path is still
            // returned.
            Log.e(logTag, e.toString());
        }
        return newFile;
    }

    public static Intent createShareIntent(Context myContext, File file) {
        // Callers must handle the null return that follows the toast.
        if (file == null) {
            Toast.makeText(myContext, "There is no selected file!", Toast.LENGTH_SHORT).show();
            return null;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Lets the receiving app read the content URI without storage permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");

        // The authority is the package name plus ".provider" and must match a declared
        // FileProvider whose paths cover the file; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(myContext, myContext.getApplicationContext().getPackageName() + ".provider", file);

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        return shareIntent;
    }

}
