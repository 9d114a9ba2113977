/*
 * Main-thread dispatcher for the bookable page that handles stock code messages 6 and 8 and
 * ignores all other codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

public class BookableHandler extends Handler {
	final RzrqZrtYyjeBookableSecurities securities;

	public BookableHandler(RzrqZrtYyjeBookableSecurities securities){
			this.securities=securities;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 6:
				RzrqZrtYyjeBookableSecurities.setStockChanged(this.securities
					, true);
				// The input is emptied and unfocused before the new code goes in, so the later
				// setText writes onto a blank field.
				RzrqZrtYyjeBookableSecurities.getStockCodeInput(this.securities)
					.setText(null);
				RzrqZrtYyjeBookableSecurities.getStockCodeInput(this.securities)
					.clearFocus();
				if (RzrqZrtYyjeBookableSecurities.getStockCodeInput(this.securities) != null) {
					// needQuery is set true before the code is written into the input.
					RzrqZrtYyjeBookableSecurities.setNeedQuery(this.securities, true);
					RzrqZrtYyjeBookableSecurities.getStockCodeInput(this.securities)
						.setText((String) msg.obj);
				}
				break;
			case 8:
				// Unlike the appoint page's code 8, this one marks the stock as changed and passes
				// the code on without touching the input.
				RzrqZrtYyjeBookableSecurities.setStockChanged(this.securities, true);
				RzrqZrtYyjeBookableSecurities.onStockCodeReceived(this.securities
						, (String) msg.obj);
				break;
		}
	}
}
