/*
 * A shared holder for one activity reference; attach replaces it, and detach clears it whichever
 * activity calls.
 */
package unnamed;

import android.app.Activity;

/**
 * Knows the activity in the foreground, if any.
 */
public class ActivityWatcher {

    private static final ActivityWatcher instance = new ActivityWatcher();
    private Activity current;

    public static ActivityWatcher getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        current = activity;
    }

    public void detach() {
        current = null;
    }
}
