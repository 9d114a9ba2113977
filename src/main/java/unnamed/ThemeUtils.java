package unnamed;

import android.content.Context;

/**
 * Resolves themed resources; the app ships one theme, so an id stands for itself.
 */
public class ThemeUtils {

    public static int getDrawableRes(Context context, int resId) {
        return resId;
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    public static int a(Context context, int resId) {
        return resId;
    }

    public static int b(Context context, int resId) {
        return getColor(context, resId);
    }

    /** Listeners of theme changes; with one theme there is no change to hear. */
    public static void a(ThemeChangeListener listener) {
    }

    public static void b(ThemeChangeListener listener) {
    }
}
