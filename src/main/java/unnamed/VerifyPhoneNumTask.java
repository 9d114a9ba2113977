/*
 * Each run dispatches a new RequestMessage(0, 3060) through AppManager.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * Opens the phone check (3060) when trading needs a verified mobile.
 */
public class VerifyPhoneNumTask implements Runnable {

    final WeituoLogin login;

    public VerifyPhoneNumTask(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        AppManager.dispatch(new RequestMessage(0, 3060));
    }
}
