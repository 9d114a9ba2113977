package unnamed;

/**
 * The GuoJin verification state after a trading login: verified (f), verification pending (g).
 */
public class AuthStateManager {

    private static final AuthStateManager instance = new AuthStateManager();
    public boolean f;
    public boolean g;

    public static AuthStateManager a() {
        return instance;
    }
}
