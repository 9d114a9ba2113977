/*
 * Constants for the finance pages. The paths are server-relative and are meant to be joined to the
 * configured server address; the product list is mutable and starts empty.
 */
package unnamed;

/**
 * The finance products' addresses (paths on the server address setting) and the service
 * products the user may take.
 */
public class FinanceConfig {
    public static final String initUrl = "/finance_init.json";
    /** The products, those matching the form's filters. */
    public static final String listUrl = "/finance_list.json";
    public static final String adImageDir = "/finance_ads";
    public static String[] serviceProducts = {};
}
