package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The user as the account pages see it; the runtime's one UserInfo is of this class. Until a
 * user signs in, the app's user is anonymous: its name starts with "mx_".
 */
public class UserInfo2 extends UserInfo {

    private String mobile;
    private String flags;
    final List<ComponentPage> pages = new ArrayList<>();

    /** Pages that follow the session id and name. */
    public void addPage(ComponentPage page) {
        pages.add(page);
    }

    public void removePage(ComponentPage page) {
        pages.remove(page);
    }

    /** The account name. */
    public String getAccountName() {
        return userName != null ? userName : "mx_guest";
    }

    /** Whether the user is a temporary guest who must sign in first; the anonymous user is not. */
    public boolean needsSignIn() {
        return false;
    }

    /** The user's purchases: '1' at a premium navigation type's index (type - 1) for one bought. */
    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    /** The signed-in user's account, or null for a guest. */
    public String getAccount() {
        return userName;
    }

    /** Whether the user is a guest, not signed in. */
    public boolean isTemporary() {
        return userName == null;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /** The user's other name, for an anonymous user without a mobile; none here. */
    public String getOtherName() {
        return null;
    }
}
