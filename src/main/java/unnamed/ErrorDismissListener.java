/*
 * Dismiss listener that calls the transaction's request() once for every close of the dialog it is
 * attached to, whatever closed it.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * After the server's message on an order, the holdings are asked for again.
 */
public class ErrorDismissListener implements DialogInterface.OnDismissListener {

    final XinSBTransaction transaction;

    public ErrorDismissListener(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        transaction.request();
    }
}
