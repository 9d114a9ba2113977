/*
 * One row of the hbjjFirstPage list: its text and a type. FirstPageAdapter draws type 0 as an
 * unclickable title row.
 */
package unnamed;

import com.evtanix.android.weituo.component.hbjj.hbjjFirstPage;

public class FirstPageItem
{
    final hbjjFirstPage page;
    public String text;
    public int type;
    
    public FirstPageItem(final hbjjFirstPage page, final String text, final int type) {
        this.page = page;
        this.text = text;
        this.type = type;
    }
}
