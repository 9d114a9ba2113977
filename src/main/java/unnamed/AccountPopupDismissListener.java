/*
 * Restores the saved account into the WeituoLogin form whenever its account popup is dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * When the saved-accounts list closes, the account picked in it fills the form.
 */
public class AccountPopupDismissListener implements PopupWindow.OnDismissListener {

    final WeituoLogin login;

    public AccountPopupDismissListener(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal of the popup, however it was closed.
        WeituoLogin.restoreSavedAccountStatic(login);
    }
}
