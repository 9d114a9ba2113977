/*
 * Holds an account and a password in final fields, set once in the constructor.
 */
package unnamed;

/**
 * The credentials that open the investment-advice service: the trading account and a password.
 */
public class LoginParam {

    private final String account;
    /**
     * Kept as a plain String for the object's whole life.
     */
    private final String password;

    public LoginParam(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
