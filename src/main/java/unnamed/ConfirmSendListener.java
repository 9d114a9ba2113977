/*
 * On the confirm button, dispatches a new RequestMessage(0, 2642) through AppManager and then
 * closes the dialog; with a null dialog nothing is sent.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener
{
	final ShowAlertTask task;

	ConfirmSendListener(ShowAlertTask showAlertTask)
	{
		this.task = showAlertTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if(dialog != null)
		{
			RequestMessage request = new RequestMessage(0, 2642);
			AppManager.dispatch(request);
			dialog.dismiss();
		}
	}
}
