package unnamed;

/**
 * The finance products' addresses (paths on the server address setting) and the service
 * products the user may take.
 */
public class FinanceConfig {
    public static final String initUrl = "/finance_init.json";
    public static final String adImageDir = "/finance_ads";
    public static String[] serviceProducts = {};
}
