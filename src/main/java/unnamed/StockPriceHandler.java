/*
 * Handles two message kinds for a GGStockPrice. what 1, sent by StockPriceRefreshTask, schedules a
 * StockPriceTimeoutTask on the refresh timer to run 4000 ms later, or does nothing when there is
 * no timer. what 2, sent by that timeout task, calls onTimeout on this handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.GGStockPrice;

public class StockPriceHandler extends Handler {
    final GGStockPrice price;

    public StockPriceHandler(GGStockPrice stockPrice) {
        this.price = stockPrice;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (GGStockPrice.getRefreshTimer(this.price) != null) {
                    GGStockPrice.getRefreshTimer(this.price).schedule(new StockPriceTimeoutTask(this), 4000L);
                    return;
                }
                return;
            case 2:
                GGStockPrice.onTimeout(this.price);
                return;
            default:
                return;
        }
    }
}
