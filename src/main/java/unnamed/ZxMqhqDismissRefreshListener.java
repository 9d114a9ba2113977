/*
 * When the dialog is dismissed, reports it to the app runtime with RzrqZxMqhq's static frame id
 * and 0, however the dialog closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqDismissRefreshListener implements DialogInterface.OnDismissListener {

	final RzrqZxMqhq mqhq;

	public ZxMqhqDismissRefreshListener(RzrqZxMqhq parent) {
		mqhq = parent;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
        AppManager.getRuntime().onDialogDismiss(RzrqZxMqhq.getFrameId(), 0);
    }
}
