/*
 * Runnable that hides the soft keyboard for the window holding the given view, passing
 * HIDE_NOT_ALWAYS; "input_method" is the value of Context.INPUT_METHOD_SERVICE.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqHideKeyboardTask implements Runnable {

	final RzrqZxMqhq mqhq;
	final View view;

	public ZxMqhqHideKeyboardTask(RzrqZxMqhq parent, View view) {
		mqhq = parent;
		this.view = view;
	}

	@Override
	public void run() {
		((InputMethodManager) mqhq.getContext().getSystemService(
				"input_method")).hideSoftInputFromWindow(
				view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
