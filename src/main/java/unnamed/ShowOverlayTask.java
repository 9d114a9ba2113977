/*
 * Holds everything addView needs, so the window is added when the task runs rather than when it is
 * built.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Adds an overlay window while its activity is still open.
 */
public class ShowOverlayTask implements Runnable {

    private final Activity activity;
    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params;

    public ShowOverlayTask(Activity activity, WindowManager windowManager, View view, WindowManager.LayoutParams params) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.view = view;
        this.params = params;
    }

    @Override
    public void run() {
        // Checked at run time because the activity may start finishing between posting and
        // running; a finishing activity gets no new window.
        if (!activity.isFinishing()) {
            windowManager.addView(view, params);
        }
    }
}
