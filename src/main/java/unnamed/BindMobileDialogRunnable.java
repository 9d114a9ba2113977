/*
 * Builds and shows the bind-mobile alert only when run, so it can be posted to the UI thread. The
 * dialog it shows is passed to the login page through setDialogStatic, so the page keeps a
 * reference to it.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.R;

/**
 * Asks a user whose account has no bound mobile to bind one; OK opens the phone check (3060).
 */
public class BindMobileDialogRunnable implements Runnable {

    final WeituoLogin login;
    final String title;

    public BindMobileDialogRunnable(WeituoLogin login, String title) {
        this.login = login;
        this.title = title;
    }

    @Override
    public void run() {
        // Cancel has no listener, so it only closes the dialog.
        WeituoLogin.setDialogStatic(login, new AlertDialog.Builder(login.getContext()).setTitle(title)
                .setMessage(R.string.set_bind_mobile_text0)
                .setPositiveButton(R.string.button_confirm, (d, w) -> AppManager.dispatch(new RequestMessage(0, 3060)))
                .setNegativeButton(R.string.button_cancel, null).show());
    }
}
