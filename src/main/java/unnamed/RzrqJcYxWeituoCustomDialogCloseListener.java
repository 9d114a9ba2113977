/*
 * Cancel button listener for the dialog built by RzrqJcYxWeituoCustomDialogRunnable. It only
 * dismisses that dialog, so the dialog must be non-null.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class RzrqJcYxWeituoCustomDialogCloseListener implements View.OnClickListener {
    final RzrqJcYxWeituoCustomDialogRunnable owner;
    final Dialog dialog;

    RzrqJcYxWeituoCustomDialogCloseListener(final RzrqJcYxWeituoCustomDialogRunnable owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
