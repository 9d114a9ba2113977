package unnamed;

import android.util.Log;

/**
 * The app's log, over android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Records that a component of a frame was told to show new data. */
    public static void notifyComponent(int frame, int page, int instanceId, int what, String event) {
        Log.d("Component", event + " " + frame + "/" + page + "/" + instanceId + " " + what);
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
