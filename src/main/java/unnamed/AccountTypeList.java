package unnamed;

/**
 * A branch's account types: names (a) and their one-letter codes (b).
 */
public class AccountTypeList {
    public String[] a;
    public String[] b;

    public AccountTypeList(Object unused) {
    }
}
