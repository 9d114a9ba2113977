/*
 * Confirm button of ShowAlertTask's alert: closes a non-null dialog, and for alert types 3059 to
 * 3063 also resets the owner's form and status.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

class PositiveClickListener implements DialogInterface.OnClickListener
{
	final ShowAlertTask task;

	PositiveClickListener(ShowAlertTask showAlertTask)
	{
		this.task = showAlertTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if(dialog != null)
		{
			dialog.dismiss();
			// For example, type 3061 resets while 3064 only closes. 3062 never reaches here,
			// because ShowAlertTask gives it ConfirmSendListener instead.
			if ((task.type > 3063) || (task.type < 3059))
			{

			}
			else
			{
				KFSJJkh.setMode(task.owner, 0);
				KFSJJkh.getLoader(task.owner).reset();
				KFSJJkh.resetForm(task.owner);
				KFSJJkh.getStatusView(task.owner).setText(R.string.fund_account_opened);
				// Submit mode 1 at once sends a follow-up request 2651/2046 whose body
				// buildRequest creates.
				if (KFSJJkh.getSubmitMode(task.owner) == 1)
					AppManager.sendRequest(2651, 2046, task.owner.getInstanceId(), KFSJJkh.buildRequest(task.owner, 1));
			}
		}
	}
}
