/*
 * Negative-button handler for the mail reset dialog: it closes the dialog and then calls execute
 * on the task that getMailTask returns for the mail component.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.ForgetPasswordMail;

class MailDialogCancelListener implements DialogInterface.OnClickListener {
    final MailResetDialogTask owner;

    MailDialogCancelListener(MailResetDialogTask mailResetDialogTask) {
        this.owner = mailResetDialogTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ForgetPasswordMail.getMailTask(this.owner.mail).execute();
    }
}
