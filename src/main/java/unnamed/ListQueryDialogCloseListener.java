/*
 * Cancel-button listener for the confirm dialog built by ListQueryDialogTask; a click only
 * dismisses the dialog it was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class ListQueryDialogCloseListener implements View.OnClickListener {

	final ListQueryDialogTask parent;
	final Dialog dialog;

	ListQueryDialogCloseListener(ListQueryDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
