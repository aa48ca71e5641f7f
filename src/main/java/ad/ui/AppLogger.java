/*
 * Writes to Android's debug log; d just forwards to log with the same tag.
 */
package ad.ui;

import android.util.Log;

/**
 * The app's debug log.
 */
public class AppLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }
}
