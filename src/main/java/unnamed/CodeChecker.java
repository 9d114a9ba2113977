/*
 * Checks typed NEEQ codes against one pattern: a leading 4 or 8, then up to five digits. It also
 * formats the current date in the device's default time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks the codes typed on the NEEQ (股转系统) pages, whose securities have six-digit codes
 * starting with 4 or 8, and gives today's date as the trading pages send and show it.
 */
public class CodeChecker {

    /** Whether the digits typed so far can begin a NEEQ code. */
    public static boolean isValidCode(String code) {
        // Null and empty fail. "4" and "83012" pass as beginnings of a code; "123" and "4a" fail.
        return code != null && code.matches("[48][0-9]{0,5}");
    }

    /** Whether a code is a whole NEEQ code. */
    public static boolean isStockCode(String code) {
        return isValidCode(code) && code.length() == 6;
    }

    /** Whether typed input is a whole code that can be looked up. */
    public static boolean isValidInput(String code) {
        // Uses the same test as isStockCode, so only a full six-digit code passes.
        return isStockCode(code);
    }

    /** Today as the server takes it: yyyyMMdd. */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** Today as the pages show it: yyyy-MM-dd. */
    public static String getTodayDisplayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
