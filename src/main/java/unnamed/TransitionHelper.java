/*
 * apply passes the enter and exit animation resources straight to overridePendingTransition on the
 * activity it is given.
 */
package unnamed;

import android.app.Activity;

import com.evtanix.plat.android.LoginAndRegisterActivity;

/**
 * The sign-in's own window animations; they take effect right after startActivity or finish.
 */
public class TransitionHelper {

    final LoginAndRegisterActivity activity;

    public TransitionHelper(LoginAndRegisterActivity activity) {
        this.activity = activity;
    }

    public void apply(Activity activity, int enter, int exit) {
        // Must come right after startActivity or finish, or the default animation plays instead.
        activity.overridePendingTransition(enter, exit);
    }
}
