/*
 * Shows the login's prompt dialog with the timeout text when the timer fires.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.R;

import java.util.TimerTask;

/**
 * A trading login that got no reply in time: says so.
 */
public class LoginTimeoutTask extends TimerTask {

    final WeituoLogin login;

    public LoginTimeoutTask(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        // Runs on the Timer's own thread, not the UI thread.
        login.showDialog(login.getResources().getString(R.string.prompt), login.getResources().getString(R.string.login_timeout));
    }
}
