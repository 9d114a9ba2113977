/*
 * A single eager instance builds the update page's path from the about_contact string, the
 * platform and the user name, and hands it to WebUrlHelper.
 */
package unnamed;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

/**
 * Checks for a newer version of the app on the server's web page.
 */
public class UpdateChecker {

    private static final UpdateChecker instance = new UpdateChecker();

    public static UpdateChecker getInstance() {
        return instance;
    }

    /** Opens the update check; quiet checks are not made here. */
    public void checkUpdate(boolean quiet) {
        HexinApplication app = HexinApplication.getInstance();
        // A null name is sent as an empty username value.
        String name = AppManager.getUserInfo().getUserName();
        // WebUrlHelper adds the update-check parameter to this path before opening it.
        WebUrlHelper.getInstance().checkUpdate(app, app.getString(R.string.about_contact) + "platform=gphone&username="
                + (name == null ? "" : name), name);
    }
}
