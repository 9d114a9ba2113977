package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Close button handler that dismisses the dialog without sending any request.
 */
class ReturnApplyDialogCloseListener implements View.OnClickListener {

	final ReturnApplyDialogTask parent;
	final Dialog dialog;

	ReturnApplyDialogCloseListener(ReturnApplyDialogTask _parent, Dialog _dialog) {
		parent = _parent;
		dialog = _dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
