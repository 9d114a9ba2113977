/*
 * Fetches buyable and sellable amounts for the stock code typed into the transaction and shows
 * them. request() builds a query from the code input and schedules it on a single-thread scheduler
 * after a 20 ms delay. Each later call discards the previous scheduler first, so only the last
 * query of a quick burst is sent. receive() keeps the text after the first line break of each
 * amount and posts one updater to refresh the amount view.
 */
package unnamed;

import com.evtanix.android.component.GuoJinRzrqTransaction;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StockPricePoller implements ComponentRequestable
{
    final GuoJinRzrqTransaction transaction;
    private long delayMillis;
    private TimeUnit timeUnit;
    private ScheduledExecutorService scheduler;
    /**
     * Id returned by ComponentRegistry.register and sent with every request; it stays -1 if
     * registration throws NetworkException.
     */
    int requestId;

    public StockPricePoller(GuoJinRzrqTransaction transaction)
    {
        this.transaction = transaction;
        this.scheduler = null;
        this.delayMillis = 20L;
        this.timeUnit = TimeUnit.MILLISECONDS;
        this.requestId = -1;

        try
        {
            this.requestId = ComponentRegistry.register(this);
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(DataStruct message)
    {
        // Replies of any other type are ignored.
        if ((message instanceof AppointQueryResult))
        {
            AppointQueryResult result = (AppointQueryResult) message;
            GuoJinRzrqTransaction.setBuyableAmount(this.transaction, result.getData(36614));
            GuoJinRzrqTransaction.setSellableAmount(this.transaction, result.getData(36620));

            if (GuoJinRzrqTransaction.getBuyableAmount(this.transaction) != null)
            {
                // Only the text after the first line break is kept, so "x\n 1200 " becomes "1200".
                String[] array = GuoJinRzrqTransaction.getBuyableAmount(this.transaction).split("\n");

                // When the second line is missing or empty, the sellable value is tried instead.
                if ((array.length > 1) && (!"".equals(array[1])) && (null != array[1]))
                {
                    GuoJinRzrqTransaction.setBuyableAmount(this.transaction, array[1].trim());

                    // If the amount view does not exist yet, the trimmed value is still stored but
                    // nothing is shown.
                    if (null != GuoJinRzrqTransaction.getAmountView(this.transaction))
                    {
                        this.transaction.post(new AvailableQuantityUpdater(this));
                    }
                }
                else
                {
                    // Sellable is reached only when buyable lacks a usable second line, so one
                    // reply causes at most one view update.
                    if (null != GuoJinRzrqTransaction.getSellableAmount(this.transaction)
                            && GuoJinRzrqTransaction.getSellableAmount(this.transaction).split("\n").length > 1)
                    {
                        GuoJinRzrqTransaction.setSellableAmount(this.transaction,
                                GuoJinRzrqTransaction.getSellableAmount(this.transaction).split("\n")[1].trim());

                        if (null != GuoJinRzrqTransaction.getAmountView(this.transaction))
                        {
                            this.transaction.post(new SellableQuantityUpdater(this));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void request()
    {
        String requestText = buildRequestBody();

        if (requestText != null)
        {
            if (this.scheduler == null)
            {
                this.scheduler = Executors.newSingleThreadScheduledExecutor();
                this.scheduler.schedule(new PriceRequestTask(this, requestText), delayMillis, timeUnit);
            }
            else
            {
                try
                {
                    // shutdownNow drops a send still waiting for its delay, so a call at 0 ms
                    // followed by one at 10 ms sends only the second query, at about 30 ms.
                    this.scheduler.shutdownNow();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                this.scheduler = Executors.newSingleThreadScheduledExecutor();
                this.scheduler.schedule(new DelayedPriceRequestTask(this, requestText), this.delayMillis, timeUnit);
            }
        }
    }

    private String buildRequestBody()
    {
        // The query carries the code exactly as typed, with no trimming or length check.
        String code = GuoJinRzrqTransaction.getCodeInput(this.transaction).getText().toString();
        StringBuilder buffer = new StringBuilder();
        buffer.append("reqtype=262144").append("\n");
        buffer.append("ctrlcount=1").append("\n");
        buffer.append("ctrlid_0=2127").append("\n");
        buffer.append("ctrlvalue_0=").append(code);
        return buffer.toString();
    }
}
