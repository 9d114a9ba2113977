/*
 * Builds and shows the mail reset alert on the mail view's context. The positive button has no
 * listener and only closes the dialog. The negative one also runs the mail task through
 * MailDialogCancelListener. Any dismissal then triggers MailDialogDismissListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.component.ForgetPasswordMail;

public class MailResetDialogTask implements Runnable {
    final ForgetPasswordMail mail;

    public MailResetDialogTask(ForgetPasswordMail forgetPasswordMail) {
        this.mail = forgetPasswordMail;
    }

    @Override // java.lang.Runnable
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mail.getContext());
        builder.setTitle(R.string.tip_title);
        builder.setMessage(R.string.mail_reset_message);
        builder.setPositiveButton(R.string.mail_reset_ok, null);
        builder.setNegativeButton(R.string.mail_reset_back, new MailDialogCancelListener(this));
        AlertDialog alert = builder.create();
        alert.setOnDismissListener(new MailDialogDismissListener(this));
        alert.show();
    }
}
