package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrReturnApply;

/**
 * Builds and shows a two-button dialog with the given title and content. As a Runnable it must be
 * run on a thread that may create and show views.
 */
public class ReturnApplyDialogTask implements Runnable {

	final RzrqZrtYyjrReturnApply apply;
	final String title;
	final String content;

	public ReturnApplyDialogTask(RzrqZrtYyjrReturnApply _apply, String _title,
			String _content) {
		apply = _apply;
		title = _title;
		content = _content;
	}

	@Override
	public void run() {
		Dialog localDialog = new Dialog(apply.getContext(), R.style.Dialog);
		localDialog.setContentView(R.layout.confirm_dialog);
		TextView localTextView1 = (TextView) localDialog
				.findViewById(R.id.confirm_dialog_title);
		TextView localTextView2 = (TextView) localDialog
				.findViewById(R.id.confirm_dialog_content);
		// Content lines get 3.4 extra pixels plus double spacing.
		localTextView2.setLineSpacing(3.4F, 2.0F);
		localTextView1.setText(title);
		localTextView2.setText(content);
		Button localButton1 = (Button) localDialog.findViewById(R.id.confirm_dialog_cancel);
		Button localButton2 = (Button) localDialog.findViewById(R.id.confirm_dialog_ok);
		// The first button only closes; the second always sends a request before closing.
		localButton1.setOnClickListener(new ReturnApplyDialogCloseListener(this,
				localDialog));
		localButton2.setOnClickListener(new ReturnApplyDialogConfirmListener(
				this, localDialog));
		localDialog.show();
	}
}
