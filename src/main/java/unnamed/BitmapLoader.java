/*
 * A single shared instance passes every load to ImageCache's shared instance, so both names reach
 * the same cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The intraday pages' name for the chart pictures (see ImageCache).
 */
public class BitmapLoader {

    private static final BitmapLoader instance = new BitmapLoader();

    public static BitmapLoader getInstance() {
        return instance;
    }

    public Bitmap loadBitmap(Context context, int resId) {
        return ImageCache.getInstance().getBitmap(context, resId);
    }
}
