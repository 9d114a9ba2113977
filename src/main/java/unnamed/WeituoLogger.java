/*
 * Sends trade-login log lines to the app's error log under the tag "WeituoLogin"; register takes a
 * context and does nothing with it.
 */
package unnamed;

import android.content.Context;

/**
 * The trade-login log: its lines go to the app's log; registering a context keeps nothing.
 */
public class WeituoLogger {

    public static void register(Context context) {
    }

    /** A trade-login log line. */
    public static void log(String line) {
        Logger.error("WeituoLogin", line);
    }
}
