/*
 * Holds the transaction page it was built for and, when clicked, hands that page to the static
 * cancel routine of the page's class.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * The order confirm's cancel: the pending order is dropped and the form cleared.
 */
public class ConfirmCancelClickListener implements View.OnClickListener {

    final XinSBTransaction transaction;

    public ConfirmCancelClickListener(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onClick(View v) {
        XinSBTransaction.cancelOrder(transaction);
    }
}
