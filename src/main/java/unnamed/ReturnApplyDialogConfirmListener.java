/*
 * OK-button listener for the ReturnApplyDialogTask confirm dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class ReturnApplyDialogConfirmListener implements View.OnClickListener {

	final ReturnApplyDialogTask parent;
	final Dialog dialog;

	ReturnApplyDialogConfirmListener(ReturnApplyDialogTask parent,
			Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Always sends the same request, 3123 and 20710 with an empty parameter string, for this
		// instance, then dismisses.
		AppManager.sendRequest(3123, 20710, parent.apply.getInstanceId(), "");
		dialog.dismiss();
	}
}
