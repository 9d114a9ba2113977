/*
 * When the dialog is dismissed, reports it to the app runtime with the fixed arguments 2682 and 2,
 * however the dialog closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqDismissListener implements DialogInterface.OnDismissListener {
	
	final RzrqZxMqhq mqhq;

	public ZxMqhqDismissListener(RzrqZxMqhq parent) {
		mqhq = parent;
	}
	
	@Override
    public void onDismiss(DialogInterface dialog) {
        AppManager.getRuntime().onDialogDismiss(2682, 2);
    }
}
