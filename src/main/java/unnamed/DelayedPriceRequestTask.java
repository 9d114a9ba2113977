/*
 * Sends the query text built by StockPricePoller through AppManager.sendRequest, tagged with the
 * transaction's page id and the poller's registration id. It runs once the delay set by a repeated
 * request() call has passed.
 */
package unnamed;

import com.evtanix.android.component.GuoJinRzrqTransaction;

class DelayedPriceRequestTask implements Runnable
{

    final StockPricePoller owner;
    final String requestText;

    DelayedPriceRequestTask(StockPricePoller poller, String message)
    {
        owner = poller;
        requestText = message;
    }

    @Override
    public void run()
    {

        AppManager.sendRequest(2604, GuoJinRzrqTransaction.getPageId(owner.transaction), owner.requestId, requestText, true, false);
    }
}
