package unnamed;

/**
 * A saved trading account: its branch (a, s) and account type (b, index r), the account (o, t),
 * whether it is saved (n) and logged in automatically (p) with its fund password (q); f, g, k
 * and m are the branch's fields that the login packet carries.
 */
public class YybInfo {
    public String a = "";
    public String b = "";
    public String f = "";
    public String g = "";
    public String k = "";
    public String m = "";
    public boolean n;
    public String o = "";
    public boolean p;
    public String q = "";
    public int r;
    public String s = "";
    public String t = "";
}
