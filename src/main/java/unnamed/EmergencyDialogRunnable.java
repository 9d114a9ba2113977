/*
 * ShowDialogRunnable on the login page with a fixed title and the given message text.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * Shows the server's emergency announcement (notice 3046) on the trade login.
 */
public class EmergencyDialogRunnable extends ShowDialogRunnable {

    public EmergencyDialogRunnable(WeituoLogin login, String message) {
        super(login, "公告", message);
    }
}
