/*
 * Builds DailyLottieActivity and then creates, one by one, every service the application queued
 * through startService, resolving each class by reflection from its intent. It polls the main
 * looper until the list has items or about ten seconds pass. It then prints every shown text view
 * found by walking the decor view's tree and draws the whole decor view into a PNG.
 */
package com.idiom.wsad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.answer.home.answer.DailyLottieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its host would: shows the launcher activity, creates the services the app
 * started, waits for the page's data, prints the texts on screen and saves target/screen.png.
 * Not a test of the suite: run it with -Dtest=AppStart (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(DailyLottieActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // The device's screenshot and screen-recorder folders, which the service watches.
        for (String dir : new String[]{"Pictures/Screenshots", "DCIM/Screenshots", "DCIM/ScreenRecorder"}) {
            new File(Environment.getExternalStorageDirectory(), dir).mkdirs();
        }
        // getNextStartedService removes one queued intent per call and gives null once the queue
        // is empty. The services are only created, not started through onStartCommand.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(service, intent).create();
        }
        RecyclerView list = activity.findViewById(R.id.lottie_recycler);
        // The polling runs up to 100 rounds of 100 ms. Unlike waitFor it does not fail on timeout,
        // so the screen is printed and saved even when the list stays empty.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view must have been laid out by setup(), because createBitmap rejects a width
        // or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static void printTexts(View view) {
        // A text view is printed only when it and all its ancestors are visible. Buttons are text
        // views, so their labels print too. Groups are always walked, but their hidden children
        // fail isShown.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
