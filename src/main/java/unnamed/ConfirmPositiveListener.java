/*
 * Positive-button handler for the ZjhqCancelDialogTask dialog. It records confirm result 1 on the
 * host and dismisses the dialog; a null dialog leaves both unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

class ConfirmPositiveListener implements DialogInterface.OnClickListener {

    final ZjhqCancelDialogTask owner;

    ConfirmPositiveListener(ZjhqCancelDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (dialog != null) {
            RzrqZxZjhq.setConfirmResult(owner.host, 1);
            dialog.dismiss();
        }
    }
}
