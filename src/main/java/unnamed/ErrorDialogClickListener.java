/*
 * Handles the close button of the order page's server-message dialog. It only dismisses the dialog
 * and never reads the transaction it keeps.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * Closes the server's message on the NEEQ order page.
 */
public class ErrorDialogClickListener implements View.OnClickListener {

    final XinSBTransaction transaction;
    final Dialog dialog;

    public ErrorDialogClickListener(XinSBTransaction transaction, Dialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
