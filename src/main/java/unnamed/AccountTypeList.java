/*
 * Two parallel arrays: names[i] is the type whose code is codes[i].
 */
package unnamed;

/**
 * A branch's account types: names and their one-letter codes.
 */
public class AccountTypeList {
    public String[] names;
    public String[] codes;
}
