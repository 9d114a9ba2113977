/*
 * Builds and shows a two-button confirm dialog for a RzrqZrtYyjrReturnApply. Cancel is wired to
 * ReturnApplyDialogCloseListener and OK to ReturnApplyDialogConfirmListener. Both listeners hold
 * this task to reach the apply component's instance id. Because run creates views, it must execute
 * on the UI thread.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrReturnApply;

public class ReturnApplyDialogTask implements Runnable {

	final RzrqZrtYyjrReturnApply apply;
	final String title;
	final String content;

	public ReturnApplyDialogTask(RzrqZrtYyjrReturnApply apply, String title,
			String content) {
		this.apply = apply;
		this.title = title;
		this.content = content;
	}

	@Override
	public void run() {
		Dialog dialog = new Dialog(apply.getContext(), R.style.Dialog);
		dialog.setContentView(R.layout.confirm_dialog);
		TextView titleView = (TextView) dialog
				.findViewById(R.id.confirm_dialog_title);
		TextView contentView = (TextView) dialog
				.findViewById(R.id.confirm_dialog_content);
		// Each line of the message becomes twice its normal height plus 3.4 pixels.
		contentView.setLineSpacing(3.4F, 2.0F);
		titleView.setText(title);
		contentView.setText(content);
		Button cancelButton = (Button) dialog.findViewById(R.id.confirm_dialog_cancel);
		Button okButton = (Button) dialog.findViewById(R.id.confirm_dialog_ok);
		cancelButton.setOnClickListener(new ReturnApplyDialogCloseListener(this,
				dialog));
		okButton.setOnClickListener(new ReturnApplyDialogConfirmListener(
				this, dialog));
		dialog.show();
	}
}
