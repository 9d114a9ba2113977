/*
 * Holds a single shared default instance, with no settings fields of its own.
 */
package unnamed;

/**
 * A K-line page's chart settings; the app has one.
 */
public class KlineConfig {

    public static final KlineConfig DEFAULT = new KlineConfig();
}
