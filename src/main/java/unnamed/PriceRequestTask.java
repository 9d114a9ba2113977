/*
 * Sends the query text through AppManager.sendRequest with the transaction's page id and the
 * poller's registration id. StockPricePoller schedules it on a request() call that finds no
 * scheduler yet.
 */
package unnamed;

import com.evtanix.android.component.GuoJinRzrqTransaction;

class PriceRequestTask
        implements Runnable
{
    final StockPricePoller owner;
    final String requestText;

    PriceRequestTask(StockPricePoller poller, String requestText)
    {
        this.owner = poller;
        this.requestText = requestText;
    }

    @Override
    public void run()
    {
        AppManager.sendRequest(2604, GuoJinRzrqTransaction.getPageId(this.owner.transaction),
                this.owner.requestId, this.requestText, true, false);
    }
}
