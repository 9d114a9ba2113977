/*
 * Casts the shared SessionManager instance and renames its account and fetch calls; MIN_BALANCE
 * copies minBalance once, at class load.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * The service's session under the upgrade and news pages' names.
 */
public class UserManager extends SessionManager {

    public static final double MIN_BALANCE = minBalance;

    public static UserManager getInstance() {
        // The cast throws ClassCastException unless the shared instance was created as a
        // UserManager.
        return (UserManager) SessionManager.getInstance();
    }

    public AccountInfo getCurrentUser() {
        return getAccountInfo();
    }

    public Runnable createUserInfoTask(Consumer<AccountInfo> callback) {
        return fetchUserInfo(callback);
    }
}
