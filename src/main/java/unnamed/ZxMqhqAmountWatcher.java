/*
 * Rejects amount edits that start with a point or contain two points. The text and cursor from
 * before each change are saved, and a rejected edit is rolled back with a toast naming the reason.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqAmountWatcher implements TextWatcher {

	final RzrqZxMqhq mqhq;
	private int selectionStart;
	private String currentText;
	private String lastText;

	public ZxMqhqAmountWatcher(RzrqZxMqhq parent) {
		mqhq = parent;
		currentText = null;
		lastText = null;
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int j, int k) {

	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int j,
			int k) {
		// Saved here because afterTextChanged only sees the new text.
		selectionStart = RzrqZxMqhq.getAmountEdit(mqhq).getSelectionStart();
		currentText = charSequence.toString();
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String s = editable.toString();
		StringBuffer msg = new StringBuffer();
		boolean flag = false;
		// Writing the old text back with setText re-enters this watcher; since lastText then
		// equals the text, that second pass returns early instead of looping.
		if (s == null || s.equals(lastText)) {
			return;
		}
		char c;
		int j = 0;
		int k = 0;
		// reject a leading point or more than one point
		do {
			if (j >= s.length()) {
				break;
			}
			c = s.charAt(j);
			// For ".5" the point at index 0 stops the loop with the leading-point message; for
			// "1.2.3" k reaches 2 at index 3 and stops it with the two-points message.
			if (c == '.') {
				k++;
				if (j == 0) {
					msg.append(mqhq.getResources().getString(R.string.amount_leading_point));
					flag = true;
					break;
				}
			}
			if (k > 1) {
				msg.append(mqhq.getResources().getString(R.string.amount_two_points));
				flag = true;
				break;
			}
			j++;
		} while (true);

		if (flag) {
			lastText = currentText;
			RzrqZxMqhq.getAmountEdit(mqhq).setText(lastText);
			Editable shown = RzrqZxMqhq.getAmountEdit(mqhq).getText();
			if (shown != null) {
				// Puts the cursor back where it was before the edit, capped at the text end. For
				// example, with "12.3" and the cursor at 4, typing "." leaves it at 4.
				Selection.setSelection(shown, Math.min(selectionStart, shown.toString().length()));
				RzrqZxMqhq.getAmountEdit(mqhq).invalidate();
				ToastMaker.makeText(mqhq.getContext(),
						msg.toString(), 4000, 0).show();
			}
		}
	}

}
