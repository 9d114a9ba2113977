/*
 * One static value shared by every page; it is 0 until something sets it.
 */
package unnamed;

/**
 * The assets (yuan) that the finance products ask of a user.
 */
public class UserAssetInfo {
    public static double assets;
}
