package unnamed;

import android.util.Log;

/**
 * The app's log, over android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
