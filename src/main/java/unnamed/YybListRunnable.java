/*
 * Applies a branch list to the login screen from whatever thread runs it. It stores the names and
 * the chosen index, shows the chosen name, and then restores that branch's saved account, in that
 * order.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * Shows the branches the server sent with the chosen one, and that branch's saved account.
 */
public class YybListRunnable implements Runnable {

    final WeituoLogin login;
    final String[] names;
    final int index;

    public YybListRunnable(WeituoLogin login, String[] names, int index) {
        this.login = login;
        this.names = names;
        this.index = index;
    }

    @Override
    public void run() {
        WeituoLogin.setYybNamesStatic(login, names);
        WeituoLogin.setYybIndexStatic(login, index);
        // An index past the end shows empty text instead of throwing; a negative index still
        // throws ArrayIndexOutOfBoundsException.
        WeituoLogin.getYybTextStatic(login).setText(index < names.length ? names[index] : "");
        WeituoLogin.restoreSavedAccountStatic(login);
    }
}
