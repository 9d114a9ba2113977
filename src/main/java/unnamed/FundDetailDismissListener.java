/*
 * Click listener that dismisses the given dialog. It keeps the task reference but never reads it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the detail dialog and does nothing else.
 */
class FundDetailDismissListener implements View.OnClickListener
{
	final FundDetailDialogTask task;
	final Dialog dialog;

	FundDetailDismissListener(FundDetailDialogTask task, Dialog dialog)
	{
		this.task = task;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
