/*
 * Positive-button listener for the alert built by RzrqJcYxWeituoAlertRunnable. It only dismisses
 * the dialog, and skips the call if the interface is null.
 */
package unnamed;

import android.content.DialogInterface;

class RzrqJcYxWeituoAlertOkListener implements DialogInterface.OnClickListener {
    final RzrqJcYxWeituoAlertRunnable owner;

    RzrqJcYxWeituoAlertOkListener(final RzrqJcYxWeituoAlertRunnable owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
