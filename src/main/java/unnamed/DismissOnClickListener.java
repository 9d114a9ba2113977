package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

/**
 * Closes the dialog for whichever button was pressed and does nothing else.
 */
public class DismissOnClickListener implements DialogInterface.OnClickListener
{
	final KFSJJjjzh owner;

	public DismissOnClickListener(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
