/*
 * Runnable that shows a ToastMaker message built from the verify_code_empty string in the login
 * page's context.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.R;

/**
 * Tells the user that the verify code is missing.
 */
public class EmptyVerifyCodeRunnable implements Runnable {

    final WeituoLogin login;

    public EmptyVerifyCodeRunnable(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        ToastMaker.makeText(login.getContext(), login.getResources().getString(R.string.verify_code_empty), 2000, 0).show();
    }
}
