package unnamed;

/**
 * A trading login's fields: account (a), communication (b) and fund (c) passwords, branch (d) and
 * account type (e) indexes, dynamic token (f), branch fields (g), phone (h).
 */
public class WeituoLoginRequest {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final String h;

    public WeituoLoginRequest(WeituoRequestManager manager, String account, String comPassword, String fundPassword,
            String yybIndex, String accountTypeIndex, String token, String yybFields, String phone) {
        a = account;
        b = comPassword;
        c = fundPassword;
        d = yybIndex;
        e = accountTypeIndex;
        f = token;
        g = yybFields;
        h = phone;
    }
}
