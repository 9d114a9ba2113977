/*
 * On dismissal, makes the component's action button clickable again when one exists, then reports
 * the dismissal to the runtime with 2604 and 1.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqDismissResetListener implements DialogInterface.OnDismissListener {

	final RzrqZxMqhq mqhq;

	public ZxMqhqDismissResetListener(RzrqZxMqhq parent) {
		mqhq = parent;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (RzrqZxMqhq.getActionButton(mqhq) != null) {
			RzrqZxMqhq.getActionButton(mqhq).setClickable(true);
		}
		AppManager.getRuntime().onDialogDismiss(2604, 1);
	}
}
