/*
 * Submits the prepared order through the app's component container when the dialog's button is
 * clicked, then disables the button's confirm button.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.GGButton;

public class OrderConfirmClickListener implements DialogInterface.OnClickListener {
    final GGButton button;
    final OrderRequest order;

    public OrderConfirmClickListener(GGButton ggButton, OrderRequest orderRequest) {
        this.button = ggButton;
        this.order = orderRequest;
    }

    /**
     * Runs for whichever dialog button this listener is set on, because which is not checked.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        ComponentContainer cc = AppManager.getContainer();
        // With no container, nothing is submitted and the confirm button stays clickable.
        if (cc != null) {
            cc.submitOrder(this.order);
            // Disabled after submitting so the same button cannot send the order twice.
            GGButton.getConfirmButton(this.button).setClickable(false);
        }
    }
}
