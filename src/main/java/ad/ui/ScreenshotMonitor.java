/*
 * Serves as a process-wide fan-out point. Listeners can register or unregister at any time, and
 * notifyScreenshot, which only code in this package can call, hands each of them the path on the
 * caller's thread.
 */
package ad.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each new screenshot file, found by a ScreenshotFileObserver, to every listener.
 */
public class ScreenshotMonitor {
    private static final ScreenshotMonitor instance = new ScreenshotMonitor();
    /**
     * Copy-on-write, so a listener can add or remove listeners while notifyScreenshot is running;
     * that round still goes only to the listeners present when it began.
     */
    private final List<OnScreenshotListener> listeners = new CopyOnWriteArrayList<>();

    public interface OnScreenshotListener {
        void onScreenshot(String screenShotPath);
    }

    public static ScreenshotMonitor getInstance() {
        return instance;
    }

    public void addListener(OnScreenshotListener listener) {
        // Duplicates are not checked: a listener added twice is called twice, and one
        // removeListener drops only one copy.
        listeners.add(listener);
    }

    public void removeListener(OnScreenshotListener listener) {
        listeners.remove(listener);
    }

    void notifyScreenshot(String path) {
        for (OnScreenshotListener listener : listeners) {
            listener.onScreenshot(path);
        }
    }
}
