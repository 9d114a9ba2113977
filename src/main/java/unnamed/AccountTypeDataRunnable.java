/*
 * Stores a branch's account-type names and codes on the WeituoLogin, then selects one of them by
 * index through AccountTypeListRunnable.
 */
package unnamed;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * Takes the branch's account types (names and codes) and shows the chosen one.
 */
public class AccountTypeDataRunnable implements Runnable {

    final WeituoLogin login;
    final AccountTypeList types;
    final int index;

    public AccountTypeDataRunnable(WeituoLogin login, AccountTypeList types, int index) {
        this.login = login;
        this.types = types;
        this.index = index;
    }

    @Override
    public void run() {
        WeituoLogin.setAccountTypeNamesStatic(login, types.names);
        WeituoLogin.setAccountTypeCodesStatic(login, types.codes);
        // Run inline on this same thread after both arrays are stored, so the selection sees the
        // new names.
        new AccountTypeListRunnable(login, types.names, index).run();
    }
}
