/*
 * Holds one row of the service page; title and code are fixed, while value can change after
 * creation through the static setter.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWdtykXiNan;

/**
 * A row of the service page: its title, shown value and the code of what a tap does.
 */
public class MenuEntry {

    final JDZWdtykXiNan page;
    final String title;
    private String value;
    private final int code;

    public MenuEntry(JDZWdtykXiNan page, String title, String value, int code) {
        this.page = page;
        this.title = title;
        this.value = value;
        this.code = code;
    }

    /**
     * Static accessors take the entry explicitly; a new value shows the next time the adapter
     * builds that row.
     */
    public static void setValue(MenuEntry entry, String value) {
        entry.value = value;
    }

    public static String getValue(MenuEntry entry) {
        return entry.value;
    }

    public static int getCode(MenuEntry entry) {
        return entry.code;
    }
}
