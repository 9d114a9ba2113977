/*
 * Handles the sign-in code's messages on this handler's looper, one at a time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.plat.android.LoginAndRegisterActivity;

/**
 * The sign-in activity's view changes, in the order they are sent: what 1 shows its text as a
 * toast; any other message inflates the layout in arg1 and shows it on top of the views.
 */
public class LoginHandler extends Handler {
    final LoginAndRegisterActivity activity;

    public LoginHandler(LoginAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // msg.obj must be a String here, or the cast fails.
            ToastMaker.makeText(activity, (String) msg.obj, 2000, 0).show();
        } else if (msg.arg1 > 0) {
            // Only a positive arg1 is taken as a layout id; zero or a negative value does nothing.
            activity.pushView(msg.arg1);
        }
    }
}
