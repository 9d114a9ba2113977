/*
 * Singleton that turns a navigation type into a pay configuration request string.
 */
package unnamed;

/**
 * The requests of the premium panes' pay configurations, by navigation type.
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /** The pay configuration request of a navigation type, or null for none. */
    public String getPayConfigParam(int naviType) {
        // Positive types give a key=value line, so 3 gives "navitype=3"; zero and negative types
        // give null.
        return naviType > 0 ? "navitype=" + naviType : null;
    }
}
