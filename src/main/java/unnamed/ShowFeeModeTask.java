/*
 * Shows the fee mode names as a single-choice list with the current fee mode index checked, plus a
 * cancel button.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

public class ShowFeeModeTask implements Runnable
{
	final KFSJJjjzh owner;

	public ShowFeeModeTask(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
		builder.setTitle("\u8bf7\u9009\u62e9\u6536\u8d39\u65b9\u5f0f");
		// One listener receives both item taps (which >= 0) and cancel (which -2), so it has to
		// tell them apart.
		builder.setSingleChoiceItems(KFSJJjjzh.getFeeModeNames(owner), KFSJJjjzh.getFeeModeIndex(owner), KFSJJjjzh.getFeeModeListener(owner));
		builder.setNegativeButton("\u53d6\u6d88", KFSJJjjzh.getFeeModeListener(owner));
		builder.show();
	}
}
