/*
 * Dismiss hook that makes the page's trigger view clickable again when the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointDismissListener implements DialogInterface.OnDismissListener {
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointDismissListener(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	public void onDismiss(DialogInterface dialog) {
		// A null trigger view is skipped, not dereferenced.
		if (RzrqZrtYyjrAppointSecurities.getTriggerView(securities) != null) {
			RzrqZrtYyjrAppointSecurities.getTriggerView(securities).setClickable(true);
		}
	}
}
