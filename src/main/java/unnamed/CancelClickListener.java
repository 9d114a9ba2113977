/*
 * Closes the alert's dialog on the negative button without sending anything, unlike the confirm
 * path.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final ShowAlertTask task;

	CancelClickListener(ShowAlertTask showAlertTask)
	{
		this.task = showAlertTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if(dialog != null)
		{
			dialog.dismiss();
		}
	}
}
