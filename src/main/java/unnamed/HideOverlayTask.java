/*
 * Runnable that takes the overlay view off the window manager; it ignores the activity argument.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Removes an overlay window that ShowOverlayTask added.
 */
public class HideOverlayTask implements Runnable {

    private final WindowManager windowManager;
    private final View view;

    public HideOverlayTask(Activity activity, WindowManager windowManager, View view) {
        this.windowManager = windowManager;
        this.view = view;
    }

    @Override
    public void run() {
        // A view without a parent is not attached. Running the task twice, or before the overlay
        // was shown, does nothing.
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
    }
}
