package unnamed;

/**
 * The signed-in user of the app.
 */
public class UserInfo {

    String userId;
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
}
