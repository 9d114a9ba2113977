/*
 * Adds nothing to DelayedRequestRunnable: the login, the registered flag and the mobile go to it
 * unchanged.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * The same request after a switch of account (param 2021).
 */
public class ReAuthRequestRunnable extends DelayedRequestRunnable {

    public ReAuthRequestRunnable(WeituoLogin login, boolean isRegistered, String mobile) {
        super(login, isRegistered, mobile);
    }
}
