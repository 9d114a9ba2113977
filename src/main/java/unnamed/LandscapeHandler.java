/*
 * Builds a handler bound to the main looper whatever thread constructs it, so the given callback
 * handles every message there.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.evtanix.plat.android.LandscapeActivity;

/**
 * The landscape host's main-thread handler, which runs its posted page and overlay tasks.
 */
public class LandscapeHandler extends Handler {

    public LandscapeHandler(LandscapeActivity activity, Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
