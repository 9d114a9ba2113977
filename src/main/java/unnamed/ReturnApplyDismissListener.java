/*
 * Dialog-interface click listener tied to a RzrqZrtYyjrReturnApply; any button click dismisses the
 * dialog that reported it, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrReturnApply;

public class ReturnApplyDismissListener implements
		DialogInterface.OnClickListener {

	final RzrqZrtYyjrReturnApply apply;

	public ReturnApplyDismissListener(RzrqZrtYyjrReturnApply parent) {
		apply = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
