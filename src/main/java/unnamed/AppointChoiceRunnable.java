/*
 * Builds and shows a single-choice dialog over the page's second option names. The row marked as
 * checked is the page's stored second index, and taps go to the page's second option listener,
 * which updates the page and dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointChoiceRunnable implements Runnable {
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointChoiceRunnable(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	public void run() {
		AlertDialog.Builder choiceDialog = new AlertDialog.Builder(securities.getContext());
		choiceDialog.setSingleChoiceItems(RzrqZrtYyjrAppointSecurities.getSecondOptionNames(),RzrqZrtYyjrAppointSecurities.getSecondOptionIndex(securities)
			,RzrqZrtYyjrAppointSecurities.getSecondOptionListener(securities));
		choiceDialog.show();
	}
}
