/*
 * OK-button listener for the confirm dialog built by ListQueryDialogTask.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

class ListQueryDialogConfirmListener implements View.OnClickListener {

	final ListQueryDialogTask parent;
	final Dialog dialog;

	ListQueryDialogConfirmListener(ListQueryDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The request is sent only when the query's frame id is 3122 or 3124, with a fixed
		// parameter string; the dialog is dismissed whatever the frame id.
		if (RzrqZrtYyjrListQuery.getFrameId(parent.query) == 3122
				|| RzrqZrtYyjrListQuery.getFrameId(parent.query) == 3124) {
			AppManager.sendRequest(RzrqZrtYyjrListQuery.getFrameId(parent.query),
					RzrqZrtYyjrListQuery.getPageId(parent.query),
					parent.query.getInstanceId(),
					"reqtype=196608\nkeydown=ok");
		}
		dialog.dismiss();
	}
}
