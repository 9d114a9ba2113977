/*
 * Each call opens the named private preferences file through the context and reads or writes one
 * key. The file is created on the first write.
 */
package unnamed;

import android.content.Context;

/**
 * Reads and writes the app's SharedPreferences files by file and key.
 */
public class SpUtil {

    public static boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
        // Getters return the default when the key is absent; a key stored under a different type
        // throws ClassCastException.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        // apply updates the in-memory values at once, so a read right after sees them. The file is
        // written in the background and no failure is reported.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
