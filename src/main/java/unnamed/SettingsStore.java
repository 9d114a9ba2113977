/*
 * Wraps a ConfigParser and converts its text values to ints, falling back to the caller's default.
 */
package unnamed;

/**
 * The app's feature flags, read as numbers from its configuration.
 */
public class SettingsStore {

    private final ConfigParser config;

    public SettingsStore(ConfigParser config) {
        this.config = config;
    }

    /** The flag's value, or the default when it is unset or not a number. */
    public int getInt(String key, int defaultValue) {
        String value = config.getValue(key);
        try {
            // Surrounding spaces are trimmed first: " 12 " gives 12, while "12a" throws and yields
            // the default.
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
