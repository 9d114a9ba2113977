/*
 * Cancel-button listener for the confirm dialog built by ReturnApplyDialogTask; a click only
 * dismisses the dialog it was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class ReturnApplyDialogCloseListener implements View.OnClickListener {

	final ReturnApplyDialogTask parent;
	final Dialog dialog;

	ReturnApplyDialogCloseListener(ReturnApplyDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
