/*
 * Records the chosen account-type index on the WeituoLogin and shows that type's name.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * Shows the chosen account type.
 */
public class AccountTypeListRunnable implements Runnable {

    final WeituoLogin login;
    final String[] names;
    final int index;

    public AccountTypeListRunnable(WeituoLogin login, String[] names, int index) {
        this.login = login;
        this.names = names;
        this.index = index;
    }

    @Override
    public void run() {
        WeituoLogin.setAccountTypeIndexStatic(login, index);
        // An index past the end blanks the text while the index is still stored; a negative index
        // throws from names[index].
        WeituoLogin.getAccountTypeTextStatic(login).setText(index < names.length ? names[index] : "");
    }
}
