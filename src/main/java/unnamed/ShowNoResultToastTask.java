/*
 * Shows a fixed long toast on the owner's context when run; the message is a literal string rather
 * than a resource.
 */
package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class ShowNoResultToastTask implements Runnable
{
	final KFSJJkh owner;

	public ShowNoResultToastTask(KFSJJkh owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		Toast.makeText(owner.getContext(), "没有查询到符合条件的基金公司", Toast.LENGTH_LONG).show();
	}
}
