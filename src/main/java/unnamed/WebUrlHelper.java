/*
 * Every entry point ends in a single dispatch of ActionRequest(1, 1, false, path) through
 * AppManager.
 */
package unnamed;

import android.content.Context;

/**
 * Opens the server's web pages (feedback, update check, home page) full screen.
 */
public class WebUrlHelper {

    private static final WebUrlHelper instance = new WebUrlHelper();

    public static WebUrlHelper getInstance() {
        return instance;
    }

    public void openFeedback(Context context, String path, String userName) {
        open(context, path);
    }

    public void checkUpdate(Context context, String path, String userName) {
        // Appends "&check=update", so the path must already carry a query started with "?".
        open(context, path + "&check=update");
    }

    public void openHomePage(Context context) {
        // Opens the root path "/".
        open(context, "/");
    }

    private static void open(Context context, String path) {
        AppManager.dispatch(new ActionRequest(1, 1, false, path));
    }
}
