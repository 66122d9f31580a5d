package app.tools.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the pro version. It unlocks nothing by itself.
 */
public class ProUpgrader {
    public static void upgrade(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + ".pro")));
    }
}
