package unnamed;

import android.content.Context;

/**
 * Stand-in for the trade-login log: it notes where it was registered and keeps no log.
 */
public class WeituoLogger {

    public static void register(Context context) {
    }
}
