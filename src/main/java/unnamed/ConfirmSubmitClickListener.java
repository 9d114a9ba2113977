/*
 * Click handler for the order confirm's OK that sends a confirmation request built from the
 * transaction page's ids, then closes the page's dialog.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * The order confirm's OK: answers the server's pending confirmation on the page's function and
 * request ids (keydown=ok), and closes the dialog.
 */
public class ConfirmSubmitClickListener implements View.OnClickListener {

    final XinSBTransaction transaction;

    public ConfirmSubmitClickListener(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onClick(View v) {
        // The ids are read from the page when the button is clicked, not when the listener is
        // built.
        AppManager.sendRequest(XinSBTransaction.getFunctionId(transaction), XinSBTransaction.getRequestCode(transaction),
                XinSBTransaction.getAccountIndex(transaction), "reqtype=196608\nkeydown=ok");
        XinSBTransaction.dismissDialog(transaction);
    }
}
