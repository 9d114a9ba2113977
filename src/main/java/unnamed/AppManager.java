package unnamed;

/**
 * Another name of the facade, kept for its callers.
 */
public class AppManager extends AppManager2 {

    public static SessionInfo getSessionInfo() {
        return new SessionInfo();
    }
}
