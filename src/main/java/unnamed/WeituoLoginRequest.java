/*
 * Holds one trading login's inputs as final strings, including the branch and account-type
 * indexes; WeituoRequestManager keeps one as the login in progress.
 */
package unnamed;

/**
 * A trading login's fields: the account, the communication and fund passwords, the branch and
 * account type indexes, the dynamic token, the branch fields and the phone.
 */
public class WeituoLoginRequest {
    public final String account;
    public final String comPassword;
    public final String fundPassword;
    public final String yybIndex;
    public final String accountTypeIndex;
    public final String token;
    public final String yybFields;
    public final String phone;

    /**
     * Stores each argument as given with no checks, so any field may be null or empty and is later
     * sent exactly as stored.
     */
    public WeituoLoginRequest(String account, String comPassword, String fundPassword,
            String yybIndex, String accountTypeIndex, String token, String yybFields, String phone) {
        this.account = account;
        this.comPassword = comPassword;
        this.fundPassword = fundPassword;
        this.yybIndex = yybIndex;
        this.accountTypeIndex = accountTypeIndex;
        this.token = token;
        this.yybFields = yybFields;
        this.phone = phone;
    }
}
