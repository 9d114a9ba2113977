/*
 * Shows an alert with the owner's title and message, read when the task runs. Type 3062 gets
 * confirm and cancel buttons, and its confirm dispatches a request through ConfirmSendListener.
 * Every other type gets only confirm, handled by PositiveClickListener using this task's type.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class ShowAlertTask implements Runnable
{
	final KFSJJkh owner;
	/**
	 * Alert kind; it picks the buttons here and decides whether PositiveClickListener resets the
	 * owner.
	 */
	final int type;

	public ShowAlertTask(KFSJJkh owner, int type)
	{
		this.owner = owner;
		this.type = type;
	}

	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
		builder.setTitle(KFSJJkh.getAlertTitle(owner));
		builder.setMessage(KFSJJkh.getAlertMessage(owner));
		if (type == 3062)
		{
			builder.setPositiveButton(owner.getContext().getResources().getString(R.string.confirm), new ConfirmSendListener(this)).setNegativeButton(owner.getContext().getResources().getString(R.string.cancel), new CancelClickListener(this));
		}
		else
		{
			builder.setPositiveButton(owner.getContext().getResources().getString(R.string.confirm), new PositiveClickListener(this));
		}
		builder.create().show();
	}

}
