/*
 * Confirm button of that dialog. It sends the zjGfdb owner's confirm request, with 3065 and 20517
 * and the owner's instance id, and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.zjGfdb;

class GfdbConfirmClickListener implements View.OnClickListener {
    final ConfirmDialogRunnable parent;
    final Dialog dialog;

    GfdbConfirmClickListener(ConfirmDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    /**
     * The request is read and sent at click time, before the dialog is dismissed, not when the
     * dialog was built.
     */
    public void onClick(View view) {
        AppManager.sendRequest(3065, 20517, zjGfdb.instanceIdOf(this.parent.owner), zjGfdb.getConfirmRequest(this.parent.owner));
        this.dialog.dismiss();
    }
}
