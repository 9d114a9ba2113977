package unnamed;

import android.app.Dialog;
import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
    final ConfirmDialogRunnable parent;
    final Dialog dialog;

    CancelClickListener3(ConfirmDialogRunnable parent, Dialog dialog) {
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
