package unnamed;

/**
 * The session's user and page container, as AppManager.d() gives them.
 */
public class SessionInfo {

    public UserInfo t() {
        return AppManager2.getUserInfo();
    }

    public ComponentContainer o() {
        return AppManager2.getContainer();
    }
}
