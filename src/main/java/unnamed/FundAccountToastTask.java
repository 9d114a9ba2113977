/*
 * Meant to be posted as a Runnable. Each run builds a new toast from the owner's context, so
 * posting it twice shows the message twice.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/**
 * Runnable that shows one resource message for 4000 ms.
 */
public class FundAccountToastTask implements Runnable
{
	final KFSJJkh owner;

	public FundAccountToastTask(KFSJJkh owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		ToastMaker.makeText(owner.getContext(), owner.getContext().getResources().getString(R.string.request_failed), 4000, 1).show();
	}
}
