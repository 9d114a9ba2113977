/*
 * Main-thread dispatcher for the page's message types. Each msg.what selects a page action and
 * expects a specific msg.obj type.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointHandler extends Handler{
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointHandler(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	 public void handleMessage(final Message msg) {
        // A msg.obj of the wrong type throws ClassCastException at the cast. Codes without a case,
        // such as 7, are ignored.
        switch (msg.what) {
            case 1:
                RzrqZrtYyjrAppointSecurities.handleQueryResult(this.securities, (AppointQueryResult)msg.obj);
                break;
            case 2:
                RzrqZrtYyjrAppointSecurities.handleNoticeResult(this.securities, (AppointNoticeResult)msg.obj);
                break;
            case 3:
                // Code 3 clears the page with true, writes the code into the input, then passes it
                // to onStockCodeReceived. This is the same path as 6, minus the stockChanged flag
                // and the focus clearing.
                this.securities.clear(true);
                // The input view may be null; the code still reaches onStockCodeReceived.
                if (RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities) != null) {
                    RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities).setText((String)msg.obj);
                }
                RzrqZrtYyjrAppointSecurities.onStockCodeReceived(this.securities, (String)msg.obj);
                break;
            case 4:
                RzrqZrtYyjrAppointSecurities.handleState(this.securities, (AppointStateHolder)msg.obj);
                break;
            case 5:
                // Request failure shows the request_failed string resource through ToastMaker,
                // with 4000 and 1 passed as given.
                ToastMaker.makeText(this.securities.getContext(), this.securities.getContext().getResources().getString(R.string.request_failed), 4000, 1).show();
                break;
            case 6:
                // Code 6 marks the stock as changed before clearing, and clears focus before and
                // after writing the new code.
                RzrqZrtYyjrAppointSecurities.setStockChanged(this.securities, true);
                this.securities.clear(true);
                this.securities.clearFocus();
                if (RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities) != null) {
                    RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities).setText((String)msg.obj);
                }
                this.securities.clearFocus();
                RzrqZrtYyjrAppointSecurities.onStockCodeReceived(this.securities, (String)msg.obj);
                break;
            // Code 8 marks the stock as unchanged, clears with false and leaves the input text
            // alone, passing the code straight on.
            case 8:
                RzrqZrtYyjrAppointSecurities.setStockChanged(this.securities, false);
                this.securities.clear(false);
                RzrqZrtYyjrAppointSecurities.onStockCodeReceived(this.securities, (String)msg.obj);
                break;
        }
    }
}
