/*
 * Maps resource ids to what a page draws: drawable ids pass through unchanged, colours are read
 * from the resources, bitmaps come from the shared ImageCache, and listener registration does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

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

    /** A themed picture; with one theme, the picture itself. */
    public static Bitmap getThemedBitmap(Context context, int theme, int resId) {
        // The theme argument plays no part; the cached bitmap for resId is returned.
        return ImageCache.getInstance().getBitmap(context, resId);
    }

    /** Listeners of theme changes; with one theme there is no change to hear. */
    public static void addThemeChangeListener(ThemeChangeListener listener) {
    }

    public static void removeThemeChangeListener(ThemeChangeListener listener) {
    }
}
