/*
 * Row data for JhlcFirstPageAdapter: display text plus a type, with type 0 drawn as an unclickable
 * title.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcFirstPage;

public class JhlcFirstPageItem
{
    final JhlcFirstPage page;
    public String text;
    public int type;
    
    public JhlcFirstPageItem(final JhlcFirstPage page, final String text, final int type) {
        this.page = page;
        this.text = text;
        this.type = type;
    }
}
