/*
 * Shows the page's toast text as a long Toast. The text is read when the task runs, not when it is
 * built.
 */
package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

public class BookableToastTask implements Runnable{
	final RzrqZrtYyjeBookableSecurities securities;

	public BookableToastTask(RzrqZrtYyjeBookableSecurities securities) {
		this.securities = securities;
	}

	public void run() {
		Toast.makeText(this.securities.getContext(), RzrqZrtYyjeBookableSecurities.getToastText(this.securities), Toast.LENGTH_LONG).show();
	}

}
