/*
 * Every click sends the same request, because neither the clicked view nor the held page is read.
 * Nothing is stored, so repeated clicks send repeated requests.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * Click handler that sends a RequestMessage(0, 3131) through AppManager.
 */
public class AppointClickListener implements View.OnClickListener {
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointClickListener(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	public void onClick(View view) {
		RequestMessage request = new RequestMessage(0, 3131);
		AppManager.dispatch(request);
	}
}
