/*
 * Shows a fixed-text alert with no buttons, so it closes only through the dialog's default cancel
 * actions.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class ShowRetryDialogTask implements Runnable
{
	final KFSJJkh owner;

	public ShowRetryDialogTask(KFSJJkh owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
		builder.setTitle("提示");
		builder.setMessage("请重新请求");
		builder.create().show();
	}
}
