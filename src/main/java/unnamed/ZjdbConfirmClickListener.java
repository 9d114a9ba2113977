/*
 * OK button handler for a ZjdbConfirmDialog: sends the owner's confirm request through AppManager,
 * keyed by the zjZjdb instance id, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.zjZjdb;

class ZjdbConfirmClickListener implements View.OnClickListener {
    final ZjdbConfirmDialog parent;
    final Dialog dialog;

    ZjdbConfirmClickListener(ZjdbConfirmDialog parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The request is read when the button is clicked, not when the dialog opened.
        AppManager.sendRequest(3064, 20516, zjZjdb.instanceIdOf(this.parent.owner), zjZjdb.getConfirmRequest(this.parent.owner));
        this.dialog.dismiss();
    }
}
