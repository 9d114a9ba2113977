/*
 * Routes the trade login's messages by their what code to static helpers on WeituoLogin, running
 * them on this handler's looper one at a time. Unknown codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * The trade login's UI messages: 0 the server's login type (which password rows show), 1 and 4
 * the saved account of the branch filled in, 2 the user's account offered, 5 the saved branch
 * chosen again.
 */
public class LoginUiHandler extends Handler {

    final WeituoLogin login;

    public LoginUiHandler(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                WeituoLogin.handleObjectStatic(login, msg.obj);
                break;
            case 1:
            case 4:
                WeituoLogin.restoreSavedAccountStatic(login);
                break;
            case 2:
                EditText account = WeituoLogin.getAccountEditStatic(login);
                // Fills the field only when it is empty, so an account the user already typed is
                // never overwritten.
                if (account.length() == 0) {
                    account.setText((String) msg.obj);
                }
                break;
            case 5:
                // Sends a request with the login's session id and msg.arg1 as the control value;
                // e.g. arg1 3 puts ctrlvalue_0=3 just before reqctrl.
                AppManager.sendRequest(2602, 1803, WeituoLogin.getSessionIdStatic(login),
                        "reqtype=262144\r\nctrlcount=1\r\nctrlid_0=36609\r\nctrlvalue_0=" + msg.arg1 + "\r\nreqctrl=4483");
                break;
            default:
                break;
        }
    }
}
