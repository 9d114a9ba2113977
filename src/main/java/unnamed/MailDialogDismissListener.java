/*
 * Runs whenever the mail reset dialog closes, by either button or by cancel, and sends the values
 * 2054 and 3 to the runtime.
 */
package unnamed;

import android.content.DialogInterface;

class MailDialogDismissListener implements DialogInterface.OnDismissListener {
    final MailResetDialogTask owner;

    MailDialogDismissListener(MailResetDialogTask mailResetDialogTask) {
        this.owner = mailResetDialogTask;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        AppManager.getRuntime().send(2054, 3);
    }
}
