/*
 * Holds no state: each getter asks AppManager afresh, so it always reflects the current session.
 */
package unnamed;

/**
 * The session's user and page container, as AppManager.getSessionInfo() gives them.
 */
public class SessionInfo {

    public UserInfo getUserInfo() {
        return AppManager.getUserInfo();
    }

    public ComponentContainer getContainer() {
        return AppManager.getContainer();
    }
}
