/*
 * Dialog button handler whose focus change depends on the action code fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointFocusClickListener implements DialogInterface.OnClickListener {
	final RzrqZrtYyjrAppointSecurities securities;
	final int action;

	public AppointFocusClickListener(RzrqZrtYyjrAppointSecurities securities, int i) {
		this.securities = securities;
		this.action=i;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 1 only clears the page's focus. 2 clears it and then moves focus to the page's focus
		// view. Other codes do nothing.
		switch (action) {
			case 1:
				securities.clearFocus();
				break;
			case 2:
				securities.clearFocus();
				RzrqZrtYyjrAppointSecurities.getFocusView(securities).requestFocus();
				break;
		}
	}

	
}
