/*
 * One shared pair of public flags, read and written directly by any caller.
 */
package unnamed;

/**
 * The GuoJin verification state after a trading login: verified, or verification pending.
 */
public class AuthStateManager {

    private static final AuthStateManager instance = new AuthStateManager();
    public boolean verified;
    public boolean verifying;

    public static AuthStateManager getInstance() {
        return instance;
    }
}
