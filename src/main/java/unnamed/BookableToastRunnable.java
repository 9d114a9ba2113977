/*
 * Shows the request_failed string resource through ToastMaker, using the page's context and
 * passing 4000 and 1 as given.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

public class BookableToastRunnable implements Runnable {
	final RzrqZrtYyjeBookableSecurities securities;

	public BookableToastRunnable(RzrqZrtYyjeBookableSecurities securities) {
		this.securities = securities;
	}

	public void run() {
		ToastMaker.makeText(
			this.securities
				.getContext(),
			this.securities
				.getContext()
				.getResources()
				.getString(
					R.string.request_failed), 
			4000,
			1)
			.show();
	}
}
