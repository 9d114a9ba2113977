package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

/**
 * Builds and shows a two-button dialog with the given title and content. As a Runnable it must be
 * run on a thread that may create and show views.
 */
public class ListQueryDialogTask implements Runnable {

	final RzrqZrtYyjrListQuery query;
	final String title;
	final String content;

	public ListQueryDialogTask(RzrqZrtYyjrListQuery _query, String _title,
			String _content) {
		query = _query;
		title = _title;
		content = _content;
	}

	@Override
	public void run() {
		Dialog localDialog = new Dialog(query.getContext(), R.style.Dialog);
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
		// The first button only closes; the second may send a confirm request before closing.
		localButton1.setOnClickListener(new ListQueryDialogCloseListener(this,
				localDialog));
		localButton2.setOnClickListener(new ListQueryDialogConfirmListener(this,
				localDialog));
		localDialog.show();
	}
}
