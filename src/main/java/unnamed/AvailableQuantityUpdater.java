/*
 * Writes the buyable amount as 可买…股 into the transaction's amount view and makes that view visible
 * if it is INVISIBLE. StockPricePoller.receive queues it after trimming the buyable value, so a
 * value of 1200 shows as 可买1200股.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.GuoJinRzrqTransaction;

class AvailableQuantityUpdater implements Runnable
{
    final StockPricePoller owner;

    AvailableQuantityUpdater(StockPricePoller owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        GuoJinRzrqTransaction.getAmountView(this.owner.transaction).setText(
                "可买" + GuoJinRzrqTransaction.getBuyableAmount(this.owner.transaction) + "股");
        // Only an INVISIBLE view is shown; a GONE view stays hidden.
        if (GuoJinRzrqTransaction.getAmountView(this.owner.transaction).getVisibility() == View.INVISIBLE)
        {
            GuoJinRzrqTransaction.getAmountView(this.owner.transaction).setVisibility(View.VISIBLE);
        }
    }
}
