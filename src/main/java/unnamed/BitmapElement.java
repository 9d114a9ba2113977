/*
 * Adds nothing to ImageNode; it only passes the bitmap to the constructor.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The intraday pages' name for a picture button (see ImageNode).
 */
public class BitmapElement extends ImageNode {

    public BitmapElement(Bitmap bitmap) {
        super(bitmap);
    }
}
