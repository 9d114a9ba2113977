/*
 * Writes the sellable amount as 可卖…股 into the same amount view that AvailableQuantityUpdater uses,
 * so whichever runs last decides the text. StockPricePoller.receive queues it only when the
 * buyable value had no usable second line.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.GuoJinRzrqTransaction;

class SellableQuantityUpdater implements Runnable
{
    final StockPricePoller owner;

    SellableQuantityUpdater(StockPricePoller owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // The text gets the 可卖 prefix. Only an INVISIBLE view is made visible.
        GuoJinRzrqTransaction.getAmountView(this.owner.transaction).setText(
                "可卖" + GuoJinRzrqTransaction.getSellableAmount(this.owner.transaction) + "股");
        // A GONE view stays hidden.
        if (GuoJinRzrqTransaction.getAmountView(this.owner.transaction).getVisibility() == View.INVISIBLE)
        {
            GuoJinRzrqTransaction.getAmountView(this.owner.transaction).setVisibility(View.VISIBLE);
        }
    }
}
