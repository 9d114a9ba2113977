/*
 * Dialog button listener for RzrqZxMqhq that dismisses the dialog on any click, whatever the
 * button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqDialogCloseListener implements
		DialogInterface.OnClickListener {

	final RzrqZxMqhq mqhq;

	public ZxMqhqDialogCloseListener(RzrqZxMqhq parent) {
		mqhq = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
