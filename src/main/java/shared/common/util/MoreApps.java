package shared.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store listing of the maker's apps.
 */
public class MoreApps {
    public static void show(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Jallavo")));
    }
}
