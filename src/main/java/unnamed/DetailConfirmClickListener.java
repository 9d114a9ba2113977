/*
 * Confirm button of the fund detail dialog: sends request 2604/2030 with the owner's code and an
 * empty body, then closes that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

class DetailConfirmClickListener implements View.OnClickListener
{
	final FundDetailDialogTask task;
	final Dialog dialog;

	DetailConfirmClickListener(FundDetailDialogTask fundDetailDialogTask, Dialog dialog)
	{
		this.task = fundDetailDialogTask;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		AppManager.sendRequest(2604, 2030, KFSJJjjzh.getOwnerCode(task.owner), "");
		dialog.dismiss();
	}
}
