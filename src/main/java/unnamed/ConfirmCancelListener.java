/*
 * Cancel handler for the dialog built by ZjhqCancelDialogTask. Cancelling unticks the host's
 * confirm check box, unless the host's confirm result was already set to 1.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

class ConfirmCancelListener implements DialogInterface.OnCancelListener {

    final ZjhqCancelDialogTask owner;

    ConfirmCancelListener(ZjhqCancelDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (RzrqZxZjhq.getConfirmResult(owner.host) != 1) {
            RzrqZxZjhq.getConfirmCheckBox(owner.host).setChecked(false);
        }
    }

}
