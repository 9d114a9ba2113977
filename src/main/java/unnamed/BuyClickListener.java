/*
 * Click handler for a GGButton's buy action. If the button has a pending order, it submits that
 * order's code and price with action code 2682. It then dismisses the button's popup if there is
 * one and reports a "buy" trade to the runtime.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.GGButton;

public class BuyClickListener implements View.OnClickListener {
    final GGButton button;

    public BuyClickListener(GGButton ggButton) {
        this.button = ggButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (GGButton.getPendingOrder(this.button) != null) {
            GGButton.submitOrder(this.button, GGButton.getPendingOrder(this.button).code, GGButton.getPendingOrder(this.button).price, 2682);
        }
        if (GGButton.getPopup(this.button) != null) {
            GGButton.getPopup(this.button).dismiss();
        }
        AppManager.getRuntime().sendTrade("buy");
    }
}
