/*
 * Holds one row of the Wdjdz list: a title, content and a numeric type that WdjdzListAdapter
 * switches on. Type 0 is a title, 4 a button row, 3 red content, and any other type plain content.
 * Content and type are read through static getters.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;

public class WdjdzListItem {
    final JDZWdjdzXiNan page;

    String title;

    private String content;

    private int type;

    public WdjdzListItem(JDZWdjdzXiNan page, String title, String content, int type) {
        this.page = page;
        this.title = title;
        this.type = type;
        this.content = content;
    }

    public static String getContent(WdjdzListItem item) {
        return item.content;
    }

    public static int getType(WdjdzListItem item) {
        return item.type;
    }
}
