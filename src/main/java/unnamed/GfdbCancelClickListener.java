/*
 * Cancel button of the dialog built by ConfirmDialogRunnable. It keeps the parent reference, but
 * onClick uses only the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class GfdbCancelClickListener implements View.OnClickListener {
    final ConfirmDialogRunnable parent;
    final Dialog dialog;

    GfdbCancelClickListener(ConfirmDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog without sending the confirm request.
     */
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
