/*
 * Runnable for the forgot-password flow. It looks up the mail provider URL for the domain after
 * the '@' in the user's email, then shows a tips dialog. A to-email button is added only when a
 * URL was found. Closing the dialog in any way sends a request through
 * ForgetPasswordDismissListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;

import com.evtanix.android.component.ForgetPasswordMail;
import com.evtanix.plat.android.R;

//忘记密码-检查
public class ForgetPasswordCheckTask implements Runnable {
    final ForgetPasswordMail mail;

    public ForgetPasswordCheckTask(ForgetPasswordMail forgetPasswordMail) {
        this.mail = forgetPasswordMail;
    }

    @Override
    public void run() {
        int num = 0;
        boolean found = false;
        if (ForgetPasswordMail.getEmail(mail) != null) {
            num = ForgetPasswordMail.getEmail(mail).indexOf("@");
            num = ForgetPasswordMail.indexOfDomain(mail,
                    ForgetPasswordMail.getEmail(mail).substring(++num));
            if (num != -1) {
                ForgetPasswordMail.setMailUrl(
                        mail,
                        ForgetPasswordMail
                                .getMailUrls(mail)[num]);
                found = true;
            }
        }

        AlertDialog.Builder builder;
        Dialog dialog;
        builder = new AlertDialog.Builder(mail.getContext());
        builder.setTitle(R.string.alert_dialog_tips);
        builder.setMessage(R.string.forgetpwd_mail_title);
        builder.setPositiveButton(R.string.alert_dialog_ok,
                null);
        if (found) {
            builder.setNegativeButton(R.string.to_email,
                    new ForgetPasswordMailClickListener(this));
        }
        dialog = builder.create();
        dialog.setOnDismissListener(new ForgetPasswordDismissListener(this));
        dialog.show();
    }

}
