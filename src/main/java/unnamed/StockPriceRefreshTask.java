/*
 * Timer task that sends message 1 to the stock price handler. This moves the work from the timer
 * thread to the handler's thread, where a timeout check is scheduled.
 */
package unnamed;

import android.os.Message;

import com.evtanix.android.component.GGStockPrice;

import java.util.TimerTask;

public class StockPriceRefreshTask extends TimerTask {
    final GGStockPrice price;

    public StockPriceRefreshTask(GGStockPrice stockPrice) {
        this.price = stockPrice;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        Message tmpMsg = new Message();
        tmpMsg.what = 1;
        GGStockPrice.getHandler(this.price).sendMessage(tmpMsg);
    }
}
