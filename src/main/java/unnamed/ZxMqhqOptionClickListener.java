/*
 * Applies a choice from one of two option lists, picked by type 1 or 2, storing the index on the
 * component and showing the matching option text.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqOptionClickListener implements DialogInterface.OnClickListener {

	final RzrqZxMqhq mqhq;
	private int selected;
	private int type;

	public ZxMqhqOptionClickListener(RzrqZxMqhq parent, int selected, int type) {
		mqhq = parent;
		this.selected = selected;
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Negative which values are DialogInterface button constants, so only list-item clicks act
		// and dismiss. For example, with type 1 and item 2, the first selection becomes 2 and the
		// view shows getFirstOptions()[2].
		if (which >= 0) {
			selected = which;
			switch (type) {
			case 1:
				RzrqZxMqhq.setFirstSelected(mqhq, selected);
				RzrqZxMqhq.getFirstOptionView(mqhq).setText(
						RzrqZxMqhq.getFirstOptions()[RzrqZxMqhq.getFirstSelected(mqhq)]);
				break;
			case 2:
				RzrqZxMqhq.setSecondSelected(mqhq, selected);
				RzrqZxMqhq.getSecondOptionView(mqhq).setText(
						RzrqZxMqhq.getSecondOptions()[RzrqZxMqhq.getSecondSelected(mqhq)]);
				break;
			}
			dialog.dismiss();
		}
	}
}
