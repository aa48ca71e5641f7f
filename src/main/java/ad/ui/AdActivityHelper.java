/*
 * Keeps one finished flag per activity in a WeakHashMap, so an entry goes away once nothing else
 * holds its activity.
 */
package ad.ui;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Whether the ad shown over an activity has finished.
 */
public class AdActivityHelper {
    private static final Map<Activity, Boolean> adFinished = new WeakHashMap<>();

    public static void setAdFinished(Activity activity, boolean finished) {
        adFinished.put(activity, finished);
    }
}
