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
}
