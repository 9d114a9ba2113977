package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

import java.util.TimerTask;

/**
 * The network check that broker 166 runs after a login; this app's broker has none, so it only
 * logs.
 */
public class AppNetTimerTask extends TimerTask {

    final WeituoLogin login;

    public AppNetTimerTask(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        Logger.debug("AppNetTimerTask", "no network check for this broker");
    }
}
