/*
 * Holds one row for the first-page list: its display text and a type, where 0 marks a title row in
 * RzrqJcFirstPageAdapter.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcFirstPage;

public class RzrqJcFirstPageItem {
    final RzrqJcFirstPage page;
    public String text;
    public int type;

    public RzrqJcFirstPageItem(final RzrqJcFirstPage page, final String text, final int type) {
        this.page = page;
        this.text = text;
        this.type = type;
    }
}
