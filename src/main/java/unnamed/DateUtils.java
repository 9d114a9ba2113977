/*
 * Inserts dots after the fourth and sixth characters; null or any length other than eight gives an
 * empty string.
 */
package unnamed;

/**
 * Dates of the service: yyyyMMdd shown as yyyy.MM.dd.
 */
public class DateUtils {

    public static String format(String date) {
        return date == null || date.length() != 8 ? "" : date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6);
    }
}
