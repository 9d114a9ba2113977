/*
 * Per-row holder for the RzrqZxMqhq list: the row's view, position and ItemData, public and left
 * unset by the constructor.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqViewHolder {

	final RzrqZxMqhq mqhq;

	public View view;
	public int position;
	public ItemData item;

	public ZxMqhqViewHolder(RzrqZxMqhq parent) {
		mqhq = parent;
	}
	
}
