/*
 * Keeps its list in step with the application's lifecycle callbacks: onActivityCreated appends and
 * onActivityDestroyed removes, and every other stage leaves the list alone. The single instance
 * only sees activities created after it is registered, which BaseApplication.onCreate does before
 * any activity starts.
 */
package ad.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in the order they were created, kept by the application's lifecycle
 * callbacks.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack instance = new ActivityStack();
    /**
     * Holds each activity until onActivityDestroyed runs for it, and has no locking, so it relies
     * on the callbacks arriving on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    /** The newest live activity, or null when there is none. */
    public Activity getTopActivity() {
        // Newest by creation, not by focus: an older activity brought back to the front keeps its
        // place, so it is not returned here.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes by equals; an activity that was never added is simply not found.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
