package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * Routes results and stock-code messages to the page; what not listed is ignored.
 */
public class AppointHandler extends Handler{
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointHandler(RzrqZrtYyjrAppointSecurities p1) {
		this.securities = p1;
	}

	 public void handleMessage(final Message p1) {
        switch (p1.what) {
            case 1:
                // Each case casts obj to its own type; a wrong type throws ClassCastException.
                RzrqZrtYyjrAppointSecurities.handleQueryResult(this.securities, (AppointQueryResult)p1.obj);
                break;
            case 2:
                RzrqZrtYyjrAppointSecurities.handleNoticeResult(this.securities, (AppointNoticeResult)p1.obj);
                break;
            case 3:
                // 3: full clear, then shows the received code in the field if it exists.
                this.securities.clear(true);
                if (RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities) != null) {
                    RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities).setText((String)p1.obj);
                }
                RzrqZrtYyjrAppointSecurities.onStockCodeReceived(this.securities, (String)p1.obj);
                break;
            case 4:
                RzrqZrtYyjrAppointSecurities.handleState(this.securities, (AppointStateHolder)p1.obj);
                break;
            // 5: toast of a fixed resource string; obj is not read.
            case 5:
                ToastMaker.makeText(this.securities.getContext(), this.securities.getContext().getResources().getString(R.string.request_failed), 4000, 1).show();
                break;
            // 6: marks the stock changed, clears state and focus, then loads the code from obj.
            case 6:
                RzrqZrtYyjrAppointSecurities.setStockChanged(this.securities, true);
                this.securities.clear(true);
                this.securities.clearFocus();
                if (RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities) != null) {
                    RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities).setText((String)p1.obj);
                }
                // Focus is cleared again after writing the field, since the write comes after the
                // first clear.
                this.securities.clearFocus();
                RzrqZrtYyjrAppointSecurities.onStockCodeReceived(this.securities, (String)p1.obj);
                break;
            // 8: marks the stock unchanged and clears with false; the input field is not
            // rewritten.
            case 8:
                RzrqZrtYyjrAppointSecurities.setStockChanged(this.securities, false);
                this.securities.clear(false);
                RzrqZrtYyjrAppointSecurities.onStockCodeReceived(this.securities, (String)p1.obj);
                break;
        }
    }
}
