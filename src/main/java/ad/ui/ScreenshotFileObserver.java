/*
 * Forwards every file created in one watched folder to the ScreenshotMonitor singleton. As a
 * FileObserver, it delivers nothing until startWatching is called on it.
 */
package ad.ui;

import android.os.FileObserver;

import java.io.File;

/**
 * Watches one folder; each file created in it goes to ScreenshotMonitor with its full path.
 */
public class ScreenshotFileObserver extends FileObserver {
    private final String dir;

    public ScreenshotFileObserver(String dir) {
        super(dir, FileObserver.CREATE);
        this.dir = dir;
    }

    @Override
    public void onEvent(int event, String path) {
        // The path is relative to the watched folder and can be null; null paths are skipped and
        // the others are joined onto dir.
        if ((event & FileObserver.CREATE) != 0 && path != null) {
            ScreenshotMonitor.getInstance().notifyScreenshot(dir + File.separator + path);
        }
    }
}
