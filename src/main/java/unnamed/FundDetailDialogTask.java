/*
 * Builds and shows the fund detail confirmation dialog, with message as the title and detail as
 * the body. Cancel is wired to FundDetailDismissListener and OK to DetailConfirmClickListener,
 * which sends the detail request. As a Runnable it must be run on a thread that can show dialogs.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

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
		Dialog dialog = new Dialog(owner.getContext(), R.style.Dialog);
		dialog.setContentView(R.layout.confirm_dialog);
		((TextView) dialog.findViewById(R.id.confirm_dialog_title)).setText(message);
		TextView detailView = (TextView) dialog.findViewById(R.id.confirm_dialog_content);
		// Spacing is twice the normal line height plus 3.4 pixels, because setLineSpacing takes
		// the extra amount first and the multiplier second.
		detailView.setLineSpacing(3.4F, 2.0F);
		detailView.setText(detail);
		((Button) dialog.findViewById(R.id.confirm_dialog_cancel)).setOnClickListener(new FundDetailDismissListener(this, dialog));
		((Button) dialog.findViewById(R.id.confirm_dialog_ok)).setOnClickListener(new DetailConfirmClickListener(this, dialog));
		dialog.show();
	}
}
