/*
 * Per-row holder for the return-apply list: the row's view, position and ItemData, all public and
 * left unset by the constructor.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrReturnApply;

public class ReturnApplyViewHolder {

	final RzrqZrtYyjrReturnApply apply;

	public View view;
	public int position;
	public ItemData item;

	public ReturnApplyViewHolder(RzrqZrtYyjrReturnApply parent) {
		apply = parent;
	}
	
}
