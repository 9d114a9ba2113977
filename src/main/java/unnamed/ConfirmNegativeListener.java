/*
 * Negative-button handler for the ZjhqCancelDialogTask dialog. It unticks the host's confirm check
 * box and then dismisses the dialog; given a null dialog, it does nothing at all.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

class ConfirmNegativeListener implements DialogInterface.OnClickListener {

    final ZjhqCancelDialogTask owner;

    ConfirmNegativeListener(ZjhqCancelDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            RzrqZxZjhq.getConfirmCheckBox(owner.host).setChecked(false);
            dialog.dismiss();
        }
    }

}
