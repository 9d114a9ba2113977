/*
 * Dismiss callback bound to one transaction page: however the dialog gets closed, it hides that
 * page's soft keyboard.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * When the order confirm closes, so does the keyboard of the form behind it.
 */
public class ConfirmDismissListener implements DialogInterface.OnDismissListener {

    final XinSBTransaction transaction;

    public ConfirmDismissListener(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        transaction.hideSoftKeyboard();
    }
}
