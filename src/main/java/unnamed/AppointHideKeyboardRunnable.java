/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointHideKeyboardRunnable implements Runnable{
	final RzrqZrtYyjrAppointSecurities securities;
	final View view;

	public AppointHideKeyboardRunnable(RzrqZrtYyjrAppointSecurities securities,View view) {
		this.securities = securities;
		this.view=view;
	}

	public void run() {
		InputMethodManager imm = (InputMethodManager) this.securities
			.getContext()
			.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED. The view's
		// window token picks the window.
		imm.hideSoftInputFromWindow(view.getWindowToken(),
			InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
