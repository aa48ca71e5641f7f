/*
 * Checks that the service the application starts at launch watches the screenshot folders and
 * reports a newly created file as a u_screen_shots event in the EventReporter log. It also checks
 * that once the service is destroyed, a CREATE event handed to a ScreenshotFileObserver is no
 * longer reported.
 */
package com.belvalix.answer.home;

import static com.idiom.wsad.TestBackend.logged;
import static com.idiom.wsad.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import ad.ui.ScreenshotFileObserver;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecorderServiceTest {

    @Test
    public void reportsNewScreenshotsUntilDestroyed() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // The folders must exist before the service is created, because a file observer set on a
        // missing directory receives no events.
        for (String dir : new String[]{"Pictures/Screenshots", "DCIM/Screenshots", "DCIM/ScreenRecorder"}) {
            new File(storage, dir).mkdirs();
        }
        // No activity is launched here, so this service was queued by the application's own
        // start-up.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScreenRecorderService.class.getName(), started.getComponent().getClassName());
        ServiceController<ScreenRecorderService> service = Robolectric.buildService(ScreenRecorderService.class, started).create();

        File shot = new File(storage, "DCIM/Screenshots/a.png");
        shot.createNewFile();
        // The report arrives asynchronously, so waitFor polls the log while running the main
        // looper, for up to about five seconds.
        waitFor(() -> logged("EventReporter", "u_screen_shots {path=" + shot.getPath() + "}"));

        service.destroy();
        String dir = new File(storage, "Pictures/Screenshots").getPath();
        // A fresh observer is fed the event directly rather than by creating a file. After
        // destroy, nothing may reach the log for b.png.
        new ScreenshotFileObserver(dir).onEvent(FileObserver.CREATE, "b.png");
        assertFalse(logged("EventReporter", "b.png"));
    }
}
