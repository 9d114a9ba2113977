/*
 * Repeats itself: each run requests a quote for the manager's current quote code, skipping the
 * request when it is null, and schedules itself again with the owner's delay and unit. It stores
 * that future in refreshFuture, which CapitalStockRequest cancels when quote data arrives.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class QuoteRefreshTask implements Runnable {
    final MyTradeCaptial owner;

    public QuoteRefreshTask(MyTradeCaptial mtc) {
        this.owner = mtc;
    }

    @Override
    public void run() {
        String stockCode = CapitalDataManager.getInstance().getQuoteRequest();
        if (stockCode != null) {
            this.owner.requesthangqing(stockCode);
        }
        try {
            this.owner.refreshFuture = TimerUtils.getScheduler().schedule(this, MyTradeCaptial.getRefreshDelay(this.owner), MyTradeCaptial.getRefreshUnit(this.owner));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
