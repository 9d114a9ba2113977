package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the server's web pages (feedback, update check, home page) in the platform's browser.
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
        open(context, path + "&check=update");
    }

    public void openHomePage(Context context) {
        open(context, "/");
    }

    private static void open(Context context, String path) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpTransport.serverUrl(context, path)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
