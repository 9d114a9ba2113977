package unnamed;

/**
 * The signed-in user of the app.
 */
public class UserInfo {

    String userId;
    String userName;

    /** The signed-in user's id; null for a guest. */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** Whether the self-list columns are kept from the PC sync; no setting of this app blocks it. */
    public boolean isSyncBlocked() {
        return false;
    }
}
