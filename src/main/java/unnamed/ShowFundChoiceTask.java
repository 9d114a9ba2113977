/*
 * Shows the fund type names as a single-choice list with the current fund type index checked, plus
 * a cancel button.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

public class ShowFundChoiceTask implements Runnable
{
	final KFSJJjjzh owner;

	public ShowFundChoiceTask(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
		builder.setTitle("\u8bf7\u9009\u62e9\u8f6c\u5165\u57fa\u91d1");
		// Item taps and cancel go to the same listener, which tells them apart by which: 0 or more
		// for items, -2 for cancel.
		builder.setSingleChoiceItems(KFSJJjjzh.getFundTypeNames(owner), KFSJJjjzh.getFundTypeIndex(owner), KFSJJjjzh.getFundTypeListener(owner));
		builder.setNegativeButton("\u53d6\u6d88", KFSJJjjzh.getFundTypeListener(owner));
		builder.show();
	}
}
