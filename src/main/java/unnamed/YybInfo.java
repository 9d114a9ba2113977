/*
 * Mutable record with public fields. Strings start empty rather than null, so callers can join or
 * compare them without null checks. The flags start false and accountTypeIndex starts at 0.
 */
package unnamed;

/**
 * A saved trading account: its branch, account type and account, whether it is saved and logged
 * in automatically with its fund password; f, g, k and m are the branch's fields that the login
 * packet carries.
 */
public class YybInfo {
    public String yyb = "";
    public String accountType = "";
    public String f = "";
    public String g = "";
    public String k = "";
    public String m = "";
    public boolean savePassword;
    public String accountId = "";
    public boolean autoLogin;
    public String fundPassword = "";
    public int accountTypeIndex;
    public String yybName = "";
    public String account = "";
}
