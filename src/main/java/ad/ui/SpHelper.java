/*
 * Gives static access to private SharedPreferences files, opened from BaseApplication's context on
 * every call. A read returns the default when the key is absent. Writes use apply, so the new
 * value is readable at once and reaches disk later. Reading a key with a different type than was
 * written throws ClassCastException.
 */
package ad.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.liquid.box.BaseApplication;

/**
 * Values kept in the SharedPreferences named by file.
 */
public class SpHelper {

    /**
     * BaseApplication.onCreate must have run first, because the context stays null until then.
     */
    private static SharedPreferences prefs(String file) {
        return BaseApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int get(String file, String key, int defValue) {
        return prefs(file).getInt(key, defValue);
    }

    public static String get(String file, String key, String defValue) {
        return prefs(file).getString(key, defValue);
    }

    public static void put(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    public static void put(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static void put(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }
}
