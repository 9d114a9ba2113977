/*
 * Lets a page react when the session id or user name changes.
 */
package unnamed;

/**
 * A page that follows the signed-in user's session id and name.
 */
public interface ComponentPage {
    void onSidChanged(String oldSid, String newSid);

    void onNameChanged(String oldName, String newName);
}
