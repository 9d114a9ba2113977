package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the detail dialog and does nothing else.
 */
class DismissClickListener2 implements View.OnClickListener
{
	final FundDetailDialogTask task;
	final Dialog dialog;

	DismissClickListener2(FundDetailDialogTask task, Dialog dialog)
	{
		this.task = task;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
