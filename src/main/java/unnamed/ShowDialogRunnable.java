/*
 * Builds and shows an AlertDialog when run, so it is meant to be posted to the main thread. Built
 * from a login page, it also hands the shown dialog back to that page; built from a history query,
 * it only shows it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;
import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.R;

/**
 * Shows a page's message dialog: a title, a message and an OK button.
 */
public class ShowDialogRunnable implements Runnable {

    final Context context;
    final WeituoLogin login;
    final CharSequence title;
    final CharSequence message;

    public ShowDialogRunnable(WeituoLogin login, CharSequence title, CharSequence message) {
        this.context = login.getContext();
        this.login = login;
        this.title = title;
        this.message = message;
    }

    public ShowDialogRunnable(WeituoHistoryQuery query, String title, String message) {
        this.context = query.getContext();
        // With no login page there is nothing to register the dialog with, so run skips
        // setDialogStatic.
        this.login = null;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // The positive button has a null listener; pressing it still closes the dialog, as
        // AlertDialog does for its buttons.
        Dialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.button_confirm, null).show();
        if (login != null) {
            // Gives the login page a reference to the dialog now on screen.
            WeituoLogin.setDialogStatic(login, dialog);
        }
    }
}
