/*
 * Shows a toast with the server_reset string on the config page's context. It is a Runnable so it
 * can be posted to the main thread, where toasts are shown.
 */
package unnamed;

import com.evtanix.android.component.v14.SystemConfig;
import com.evtanix.plat.android.R;

/**
 * The signed-in session changed, which resets the chosen server: says so.
 */
public class SidChangeRunnable implements Runnable {

    final SystemConfig config;

    public SidChangeRunnable(SystemConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        ToastMaker.makeText(config.getContext(), config.getResources().getString(R.string.server_reset), 2000, 0).show();
    }
}
