/*
 * Builds a plain-text send intent holding the store link made from this app's package name and
 * opens it through a chooser titled Share.
 */
package shared.common.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares this app's store link as text.
 */
public class ShareApp {
    public static void show(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
