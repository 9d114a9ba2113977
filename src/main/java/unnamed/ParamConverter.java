/*
 * Turns a displayed value into parameter text.
 */
package unnamed;

/**
 * A menu row's shown value as a page's parameter: without the " >" that marks a link.
 */
public class ParamConverter {

    public static String convert(String value) {
        // Null gives an empty string, and every " >" is removed, so "A >" gives "A".
        return value == null ? "" : value.replace(" >", "");
    }
}
