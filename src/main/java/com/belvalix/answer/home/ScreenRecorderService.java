/*
 * Watches three fixed screenshot and screen-recording folders under external storage while the
 * service runs, and turns each screenshot reported by the ScreenshotMonitor singleton into a
 * logged "u_screen_shots" analytics event. onCreate starts one ScreenshotFileObserver per folder
 * and registers the service as a listener. onDestroy stops whichever observers were created and
 * unregisters the service.
 */
package com.belvalix.answer.home;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import ad.ui.ScreenshotFileObserver;
import ad.ui.ScreenshotMonitor;
import ad.ui.AppLogger;
import ad.ui.EventReporter;

import java.io.File;
import java.util.HashMap;

/**
 * 监听截屏目录(Pictures/Screenshots、DCIM/Screenshots)和录屏目录(DCIM/ScreenRecorder)
 */
public class ScreenRecorderService extends Service  implements ScreenshotMonitor.OnScreenshotListener{

    private static final String TAG = "MonitorFileListener";

    private ScreenshotFileObserver pictureObserver;

    private ScreenshotFileObserver screenshotObserver;

    private ScreenshotFileObserver recorderObserver;

    @Override
    public void onCreate() {
        super.onCreate();

        AppLogger.log(TAG, "onCreate");

        startWatching();
    }

    /**
     * Each path is the external storage root, a separator and a fixed relative folder; with a root
     * of /sdcard the first would be /sdcard/Pictures/Screenshots.
     */
    private void startWatching() {



        //截屏
        String picturePath = Environment.getExternalStorageDirectory() + File.separator + "Pictures/Screenshots";
        Log.e(TAG, "startTestingAdFile: "+picturePath);
        pictureObserver = new ScreenshotFileObserver(picturePath);
        pictureObserver.startWatching();


        String screenshotPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM/Screenshots";
        Log.e(TAG, "startTestingAdFile: "+screenshotPath);

        screenshotObserver = new ScreenshotFileObserver(screenshotPath);
        screenshotObserver.startWatching();

        //录屏
        String recorderPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM/ScreenRecorder";
        Log.e(TAG, "startTestingAdFile: "+recorderPath);

        recorderObserver = new ScreenshotFileObserver(recorderPath);
        recorderObserver.startWatching();

        // Registration comes after all three observers are started, so the listener is attached
        // only once watching is set up.
        ScreenshotMonitor.getInstance().addListener(this);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service must be started to run.
        return null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        AppLogger.log(TAG, "onDestroy");

        // Each stop is guarded because an observer field stays null if startWatching did not reach
        // its assignment.
        if (pictureObserver != null) {
            pictureObserver.stopWatching();
        }

        if (screenshotObserver != null) {
            screenshotObserver.stopWatching();
        }

        if (recorderObserver != null) {
            recorderObserver.stopWatching();
        }

        // Unregistering keeps the singleton from calling onScreenshot on a destroyed service.
        ScreenshotMonitor.getInstance().removeListener(this);
    }

    @Override
    public void onScreenshot(String screenShotPath) {
        AppLogger.log(TAG, screenShotPath);

        //截屏事件上报
        HashMap<String, String> paramMap = new HashMap<>();
        // The event carries one parameter, the screenshot path under the key "path".
        paramMap.put("path", screenShotPath);
        EventReporter.report("u_screen_shots", paramMap);
    }
}
