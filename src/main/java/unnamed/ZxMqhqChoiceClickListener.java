/*
 * Click listener whose action is fixed by the which value given at construction, not by the
 * clicked item. 1 focuses the amount field, 2 the focus view, and any other value does nothing;
 * focus is cleared first.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqChoiceClickListener implements DialogInterface.OnClickListener {

	final RzrqZxMqhq mqhq;
	final int which;

	public ZxMqhqChoiceClickListener(RzrqZxMqhq parent, int which) {
		mqhq = parent;
		this.which = which;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
        switch (which) {
        case 1:
            mqhq.clearFocus();
            RzrqZxMqhq.getAmountEdit(mqhq).requestFocus();
            break;
        case 2:
            mqhq.clearFocus();
            RzrqZxMqhq.getFocusView(mqhq).requestFocus();
            break;
        }
    }
}
