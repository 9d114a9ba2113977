/*
 * Provides an empty array, so no title shows before data loads.
 */
package unnamed;

/**
 * The news page's titles before anything loads.
 */
public class NewsConstants {
    public static final String[] DEFAULT_TITLES = {};
}
