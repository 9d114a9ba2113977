/*
 * Builds and shows a single-choice dialog over the page's first option names. The row marked as
 * checked is the page's stored first index, and taps go to the page's first option listener.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointSecondChoiceRunnable implements Runnable{
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointSecondChoiceRunnable(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	public void run() {
		AlertDialog.Builder choiceDialog = new AlertDialog.Builder(securities.getContext());
		choiceDialog.setSingleChoiceItems(RzrqZrtYyjrAppointSecurities.getFirstOptionNames(), RzrqZrtYyjrAppointSecurities.getFirstOptionIndex(securities), RzrqZrtYyjrAppointSecurities.getFirstOptionListener(securities));
		choiceDialog.show();
	}
}
