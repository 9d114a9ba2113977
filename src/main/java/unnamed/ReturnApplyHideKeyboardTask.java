/*
 * Runnable that hides the soft keyboard for the window holding the given view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrReturnApply;

public class ReturnApplyHideKeyboardTask implements Runnable {

	final RzrqZrtYyjrReturnApply apply;
	final View view;

	public ReturnApplyHideKeyboardTask(RzrqZrtYyjrReturnApply parent, View view) {
		apply = parent;
		this.view = view;
	}

	/**
	 * "input_method" is the value of Context.INPUT_METHOD_SERVICE, and 2 is that of
	 * InputMethodManager.HIDE_NOT_ALWAYS.
	 */
	@Override
	public void run() {
		((InputMethodManager) apply.getContext().getSystemService(
				"input_method")).hideSoftInputFromWindow(view.getWindowToken(),
				2);
	}
}
