/*
 * Dialog button handler that dismisses the dialog it was clicked in, whatever button index
 * arrives, and changes no page state.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

public class BookableDismissListener implements DialogInterface.OnClickListener {
	final RzrqZrtYyjeBookableSecurities securities;

	public BookableDismissListener(RzrqZrtYyjeBookableSecurities securities) {
		this.securities = securities;
	}

	public void onClick(final DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
