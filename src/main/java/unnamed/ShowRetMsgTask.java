/*
 * Asks the owner to show its return message dialog, reading the title and text when run rather
 * than when constructed.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

public class ShowRetMsgTask implements Runnable
{
	final KFSJJjjzh owner;

	public ShowRetMsgTask(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.showRetMsgDialog(KFSJJjjzh.getRetMsgTitle(owner), KFSJJjjzh.getRetMsgText(owner));
	}
}
