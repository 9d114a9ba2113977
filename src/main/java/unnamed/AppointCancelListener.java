/*
 * Dialog button handler that dismisses the dialog it was clicked in, whatever button index
 * arrives, and changes no state on the page it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointCancelListener implements DialogInterface.OnClickListener{
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointCancelListener(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	public void onClick(final DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
