/*
 * Timer task run 4000 ms after a refresh message. If no refresh is marked as running, it sends
 * message 2, which leads the handler to call onTimeout. It then sets the refreshing flag, so later
 * runs send nothing while the flag stays set.
 */
package unnamed;

import android.os.Message;

import com.evtanix.android.component.GGStockPrice;

import java.util.TimerTask;

class StockPriceTimeoutTask extends TimerTask {
    final StockPriceHandler handler;

    StockPriceTimeoutTask(StockPriceHandler stockPriceHandler) {
        this.handler = stockPriceHandler;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        if (!GGStockPrice.isRefreshing(this.handler.price)) {
            Message tmpMsg = new Message();
            tmpMsg.what = 2;
            GGStockPrice.getHandler(this.handler.price).sendMessage(tmpMsg);
            GGStockPrice.setRefreshing(this.handler.price, true);
        }
    }
}
