/*
 * Cancel button handler for a ZjdbConfirmDialog: it only dismisses the dialog, so no confirm
 * request is sent.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class ZjdbCancelClickListener implements View.OnClickListener {
    final ZjdbConfirmDialog parent;
    final Dialog dialog;

    ZjdbCancelClickListener(ZjdbConfirmDialog parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
