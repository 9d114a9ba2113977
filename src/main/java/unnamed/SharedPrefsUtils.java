/*
 * A string-only front to SpUtil. getString fixes the default at null, so callers test for null to
 * see that nothing is kept.
 */
package unnamed;

import android.content.Context;

/**
 * Texts kept in the app's preference files, by file and key.
 */
public class SharedPrefsUtils {

    public static void saveString(Context context, String file, String key, String value) {
        SpUtil.putString(context, file, key, value);
    }

    /** The text kept, or null. */
    public static String getString(Context context, String file, String key) {
        return SpUtil.getString(context, file, key, null);
    }
}
