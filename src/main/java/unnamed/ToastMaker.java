/*
 * Wraps one platform Toast built in the constructor; durationMs only chooses between the
 * platform's two fixed lengths.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The app's toasts: a message shown for a number of milliseconds, long from 3.5 s up. The type
 * (0 plain, 2 waiting, 3 relogin, 4 success) is the caller's kind of message.
 */
public class ToastMaker {

    private final Toast toast;

    private ToastMaker(Context context, String text, int durationMs) {
        // Example: 2000 gives LENGTH_SHORT, while 3500 or 5000 give LENGTH_LONG; the exact
        // milliseconds are not kept.
        toast = Toast.makeText(context, text, durationMs >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static ToastMaker makeText(Context context, String text, int durationMs, int type) {
        return new ToastMaker(context, text, durationMs);
    }

    /** As makeText, raised yOffset pixels above the bottom edge. */
    public static ToastMaker makeText(Context context, String text, int durationMs, int type, int yOffset) {
        ToastMaker maker = new ToastMaker(context, text, durationMs);
        // Anchored at the bottom and centred horizontally, lifted yOffset pixels; a later
        // setGravity call replaces this placement.
        maker.toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        return maker;
    }

    public void setGravity(int gravity) {
        // Offsets are reset to 0, dropping any lift set by the five-argument makeText.
        toast.setGravity(gravity, 0, 0);
    }

    public void show() {
        toast.show();
    }

}
