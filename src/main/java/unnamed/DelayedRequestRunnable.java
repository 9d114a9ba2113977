/*
 * Runnable that captures a login page, a registered flag and a mobile number. When run, it sends
 * one verify request through the login page's static helper with fixed ids and null as the last
 * argument.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * Asks the trading server for the login form's branches and account types (2602/1803, 4483),
 * for the user's mobile.
 */
public class DelayedRequestRunnable implements Runnable {

    final WeituoLogin login;
    final boolean isRegistered;
    final String mobile;

    public DelayedRequestRunnable(WeituoLogin login, boolean isRegistered, String mobile) {
        this.login = login;
        this.isRegistered = isRegistered;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        WeituoLogin.sendVerifyRequestStatic(login, isRegistered, 2602, 1803, 4483, mobile, null);
    }
}
