package app.tools.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import shared.common.ui.ImagePickerActivity;

/**
 * Gives the background image that the background settings screen picked, as a new bitmap that
 * the caller may recycle. Null when none was picked.
 */
public class BackgroundImageLoader {
    public static Bitmap load(Context context) {
        Bitmap cached = ImagePickerActivity.getCachedBitmap();
        if (cached != null) {
            return cached.copy(Bitmap.Config.ARGB_8888, false);
        }
        return BitmapFactory.decodeFile(context.getFileStreamPath(ImagePickerActivity.IMAGE_FILE).getPath());
    }
}
