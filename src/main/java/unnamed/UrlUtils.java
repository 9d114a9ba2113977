/*
 * Adds the account to a page path only when the path lacks one.
 */
package unnamed;

/**
 * The server's web pages for the signed-in user: a path with the user's account and the
 * platform added to its query unless it has them, then any further parameters.
 */
public class UrlUtils {

    public static String buildUrl(String path, String extra) {
        // Such a path is kept as it is, with only extra appended.
        if (path.contains("account=")) {
            return path + extra;
        }
        String account = AppManager.getUserInfo().getAccount();
        // Example: "/vip" with account 12 and extra "&a=1" gives
        // "/vip?account=12&platform=gphone&a=1"; a path that already has "?" gets "&" instead.
        return path + (path.contains("?") ? "&" : "?") + "account=" + (account == null ? "" : account) + "&platform=gphone" + extra;
    }
}
