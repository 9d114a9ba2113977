/*
 * Returns the sign-in activity to its first view whenever the dialog this listener is set on is
 * dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.plat.android.LoginAndRegisterActivity;

/**
 * The sign-in's alert closes: the sign-in goes back to its first view.
 */
public class LoginDialogDismissListener implements DialogInterface.OnDismissListener {

    final LoginAndRegisterActivity activity;

    public LoginDialogDismissListener(LoginAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, whether it comes from a button, the back key or a dismiss()
        // call.
        activity.popToFirstView();
    }
}
