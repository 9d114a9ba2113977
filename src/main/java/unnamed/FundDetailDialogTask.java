package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

/**
 * Runnable that builds the custom fund-detail dialog with a message, a detail text and two
 * buttons.
 */
public class FundDetailDialogTask implements Runnable
{
	final KFSJJjjzh owner;
	final String message;
	final String detail;

	public FundDetailDialogTask(KFSJJjjzh owner, String message, String detail)
	{
		this.owner = owner;
		this.message = message;
		this.detail = detail;
	}

	public void run()
	{
		Dialog dialog = new Dialog(owner.getContext(), 2131427336);
		dialog.setContentView(2130903122);
		((TextView) dialog.findViewById(2131100019)).setText(message);
		TextView detailView = (TextView) dialog.findViewById(2131100028);
		// Adds 3.4 px between lines and doubles the line height.
		detailView.setLineSpacing(3.4F, 2.0F);
		detailView.setText(detail);
		((Button) dialog.findViewById(2131100023)).setOnClickListener(new DismissClickListener2(this, dialog));
		((Button) dialog.findViewById(2131100027)).setOnClickListener(new DetailConfirmClickListener(this, dialog));
		dialog.show();
	}
}
