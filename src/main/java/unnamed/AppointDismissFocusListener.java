/*
 * The request runs however the dialog closes, whether by button, back key or cancel. The dialog
 * argument and the held page instance are not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * On dialog dismissal, requests the page's id through AppManager with argument 0.
 */
public class AppointDismissFocusListener implements DialogInterface.OnDismissListener {
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointDismissFocusListener(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	public void onDismiss(DialogInterface dialog) {
		AppManager.getRuntime().request(RzrqZrtYyjrAppointSecurities.getPageId(), 0);
	}
}
