package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.component.ForgetPasswordMail;

/**
 * Shows the reset dialog. The positive button has no listener, so it only closes the dialog. The
 * negative button starts the mail task.
 */
public class MailResetDialogTask implements Runnable {
    final ForgetPasswordMail mail;

    public MailResetDialogTask(ForgetPasswordMail forgetPasswordMail) {
        this.mail = forgetPasswordMail;
    }

    @Override // java.lang.Runnable
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mail.getContext());
        builder.setTitle(2131296456);
        builder.setMessage(2131296565);
        builder.setPositiveButton(2131296567, null);
        builder.setNegativeButton(2131296669, new MailDialogCancelListener(this));
        AlertDialog alert = builder.create();
        // Every close of the dialog fires this listener, whichever button closed it.
        alert.setOnDismissListener(new MailDialogDismissListener(this));
        alert.show();
    }
}
