/*
 * Posted as a Runnable so that the wrong-verify-code toast is shown on the thread that runs it,
 * using the login component's context and string resources.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.R;

/**
 * Tells the user that the verify code is wrong.
 */
public class WrongVerifyCodeRunnable implements Runnable {

    final WeituoLogin login;

    public WrongVerifyCodeRunnable(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        ToastMaker.makeText(login.getContext(), login.getResources().getString(R.string.verify_code_wrong), 2000, 0).show();
    }
}
