/*
 * Forwards to ToastMaker.makeText with the same arguments and returns its result, adding no
 * behaviour.
 */
package unnamed;

import android.content.Context;

/**
 * Another name of ToastMaker, kept for its callers.
 */
public class ToastCompat {

    public static ToastMaker makeText(Context context, String text, int durationMs, int type) {
        return ToastMaker.makeText(context, text, durationMs, type);
    }
}
