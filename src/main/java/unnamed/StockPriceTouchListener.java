/*
 * Any touch closes the stock price popup when one exists. Returning true consumes the event so the
 * view does not handle it further.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.GGStockPrice;

public class StockPriceTouchListener implements View.OnTouchListener {
    final GGStockPrice price;

    public StockPriceTouchListener(GGStockPrice stockPrice) {
        this.price = stockPrice;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        if (GGStockPrice.getPopup(this.price) != null) {
            GGStockPrice.getPopup(this.price).dismiss();
        }
        return true;
    }
}
