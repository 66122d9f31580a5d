/*
 * Shared constants for the picker code: the album folder name, read from a string resource, and an
 * ordered table of brush size labels whose first entry is "ERASER".
 */
package app.picker;

import com.jallavo.magicdrawingart.Application;
import com.jallavo.magicdrawingart.R;

public class AppConstants {
    public static String albumName;
    static {
        // Runs once, at the class's first use, so Application.getInstance() must already return
        // the running application by then.
        albumName = Application.getInstance().getString(R.string.album_name);
    }
    public static final String[] brushSizeNames = {"ERASER",
            "SIMPLE_SIZE",
            "WEB_SIZE",
            "CHROME_SIZE",
            "SKETCHY_SIZE",
            "RIBBON_SIZE",
            "SHADED_SIZE",
            "FUR_SIZE",
            "LONG_FUR_SIZE",
            "RIBBON_OPACITY_SIZE",
            "RIBBON2_SIZE",
            "RIBBON_OPACITY_MESS_SIZE",
            "CIRCLES__SIZE",
            "PENCIL2_SIZE",
            "PENCIL3_SIZE",
            "PENCIL4_SIZE",
            "PENCIL5_SIZE",
            "BM_1",
            "BM_2",
            "BM_3",
            "BM_4",
            "BM_5",
            "BM_6",
            "BM_7",};
}
