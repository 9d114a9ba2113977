/*
 * Keeps the current user's identity and session flags in memory. setUser sets the id and name, and
 * the name alone decides guest status, the account and the account name. Separate booleans track
 * the trade, credit and advice logins, and pages registered through addPage are kept in a list.
 * Several queries return fixed answers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user of the app. Until a user signs in, the app's user is anonymous: its name
 * starts with "mx_".
 */
public class UserInfo {

    String userId;
    /**
     * Null until setUser runs; while it is null the user counts as temporary.
     */
    String userName;
    private boolean tradeLoggedIn;
    private boolean creditLoggedIn;
    private String tradeAccount;
    private boolean recommendWanted;
    private boolean loginPageShowing;
    private boolean loggedIn;

    /** The signed-in user's id; null for a guest. */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** The user that the server signed in. */
    public void setUser(String userId, String userName) {
        this.userId = userId;
        // Passing a null name makes isTemporary true again and makes getAccountName fall back to
        // mx_guest.
        this.userName = userName;
    }

    /** Whether the investment-advice service is signed in. */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** Whether the sign-in is on screen. */
    public void setLoginPageShowing(boolean showing) {
        loginPageShowing = showing;
    }

    /** Whether the trading account is logged in. */
    public void setTradeLoggedIn(boolean loggedIn) {
        tradeLoggedIn = loggedIn;
    }

    public boolean isTradeLoggedIn() {
        return tradeLoggedIn;
    }

    /** Whether the credit (margin) account is logged in. */
    public void setCreditLoggedIn(boolean loggedIn) {
        creditLoggedIn = loggedIn;
    }

    /** The logged-in trading account. */
    public void setTradeAccount(String account) {
        tradeAccount = account;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    /** Whether the settings page should bring its app recommendations into view. */
    public boolean isRecommendWanted() {
        return recommendWanted;
    }

    public void setRecommendWanted(boolean wanted) {
        recommendWanted = wanted;
    }

    /** Whether a trading session outlives the login page; none does here. */
    public boolean keepsTradeSession() {
        return false;
    }

    /** Whether an unbound mobile only gets a prompt rather than the bind dialog; never here. */
    public boolean isBindPromptOnly() {
        return false;
    }

    /** The login page's other state flags, which no page of this app reads. */
    public void c(boolean flag) {
    }

    public void e(boolean flag) {
    }

    public void q(boolean flag) {
    }

    public void r(boolean flag) {
    }

    /** Whether the self-list columns are kept from the PC sync; no setting of this app blocks it. */
    public boolean isSyncBlocked() {
        return false;
    }


    private String mobile;
    private String flags;
    /**
     * Registration order is kept; the same page can be added twice, and removePage drops only its
     * first entry.
     */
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
        // Example: after setUser("7", "u1") this gives "u1"; before any setUser it gives
        // "mx_guest".
        return userName != null ? userName : "mx_guest";
    }

    /** Whether the user is a temporary guest who must sign in first; the anonymous user is not. */
    public boolean needsSignIn() {
        return false;
    }

    /** The user's purchases: '1' at a premium navigation type's index (type - 1) for one bought. */
    public String getFlags() {
        // Example: if type 3 was bought, flags.charAt(2) is '1'; the value is null until setFlags
        // runs.
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    /** The signed-in user's account, or null for a guest. */
    public String getAccount() {
        // Reads the same field as getUserName, so it is null exactly when isTemporary is true.
        return userName;
    }

    /** Whether the user is a guest, not signed in. */
    public boolean isTemporary() {
        // Decided by the name alone: a user with an id but no name still counts as a guest.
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
