/*
 * Wraps android.util.Log with a fixed level per method; trace output is gated by a flag that
 * onSetLogCommand toggles.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log, over android.util.Log.
 */
public class Logger {

    /** Switched by the hidden search keywords: trace lines, and request round-trip times. */
    static boolean traceOn;
    /**
     * Static, so both flags are shared by the whole process; they start off.
     */
    static boolean speedOn;

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void onSetLogCommand() {
        // Each call flips the flag, so a second call restores the previous state.
        traceOn = !traceOn;
    }

    public static void onSpeedCommand() {
        speedOn = !speedOn;
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Records that a component of a frame was told to show new data. */
    public static void notifyComponent(int frame, int page, int instanceId, int what, String event) {
        // Logged as event, then frame/page/instanceId, then what; e.g. "show 2/3/7 1".
        Log.d("Component", event + " " + frame + "/" + page + "/" + instanceId + " " + what);
    }

    public static void trace(String tag, String msg) {
        if (traceOn) {
            Log.v(tag, msg);
        }
    }

    public static void error(String msg) {
        Log.e("App", msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
