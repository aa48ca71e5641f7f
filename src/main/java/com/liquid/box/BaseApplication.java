/*
 * Acts as the application entry point. It stores itself as a static context, registers the
 * activity tracker, starts ad setup, requests the remote configs and starts ScreenRecorderService,
 * in that order.
 */
package com.liquid.box;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belvalix.answer.home.ScreenRecorderService;

import ad.ui.ActivityStack;
import ad.ui.AdManager;
import ad.ui.RemoteConfig;

public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because RemoteConfig.requestConfig below writes through SpHelper, which reads
        // this context.
        context = this;
        // Registered before any activity is created, so ActivityStack misses none.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());

        AdManager.getInstance().init();
        RemoteConfig.requestConfig();
        RemoteConfig.requestBehaviorConfig(null);
        startService(new Intent(this, ScreenRecorderService.class));
    }
}
