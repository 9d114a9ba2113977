/*
 * Wraps the login page's static dialog-closing helper in a Runnable, so the closing can be posted
 * and run later.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * A result notice (3045) of the trade login closes the dialog it answers.
 */
public class ResultNoticeRunnable implements Runnable {

    final WeituoLogin login;

    public ResultNoticeRunnable(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        WeituoLogin.dismissDialogStatic(login);
    }
}
