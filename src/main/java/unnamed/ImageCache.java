/*
 * Keeps one decoded bitmap per drawable resource id in a single process-wide instance, decoding on
 * first request and returning the same bitmap afterwards. getBitmap is synchronized, so two
 * threads never decode the same id at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * The chart pages' pictures, each decoded once.
 */
public class ImageCache {

    private static final ImageCache instance = new ImageCache();
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public static ImageCache getInstance() {
        return instance;
    }

    public synchronized Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap = bitmaps.get(resId);
        // A resource that decodes to null is stored as null, reads as missing and is decoded again
        // on the next call.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmaps.put(resId, bitmap);
        }
        return bitmap;
    }
}
