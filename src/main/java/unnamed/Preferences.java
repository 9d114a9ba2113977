package unnamed;

/**
 * Another name of SpUtil, kept for its callers.
 */
public class Preferences extends SpUtil {
}
