/*
 * A plain row for ZrtFirstPageAdapter; text and type are mutable public fields that the adapter
 * and the click listener read directly.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrFirstPage;

/**
 * One first-page row: its text and type, where 0 marks a caption.
 */
public class ZrtFirstPageItem {

	public String text;
	public int type;
	final RzrqZrtYyjrFirstPage page;

	public ZrtFirstPageItem(RzrqZrtYyjrFirstPage page,String text,int type) {
		this.page=page;
		this.text=text;
		this.type=type;
	}

}
