/*
 * Reads strings from the private config_store preferences file. getInstance builds a new wrapper
 * on each call, and all of them share that one file. The tests seed liquid_ad_config there to
 * stand in for a cached ad config.
 */
package ad.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached configs by key, kept in SharedPreferences.
 */
public class ConfigStore {
    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        prefs = context.getSharedPreferences("config_store", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance(Context context) {
        return new ConfigStore(context);
    }

    /** Null when nothing is stored under key. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
