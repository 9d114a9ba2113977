/*
 * Negative-button listener for the multi-choice dialog. It cancels rather than dismisses, so the
 * dialog's cancel listener also runs.
 */
package unnamed;

import android.content.DialogInterface;

class RzrqJcYxWeituoMultiChoiceCancelListener implements DialogInterface.OnClickListener {
    final RzrqJcYxWeituoMultiChoiceRunnable owner;

    RzrqJcYxWeituoMultiChoiceCancelListener(final RzrqJcYxWeituoMultiChoiceRunnable owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }
}
