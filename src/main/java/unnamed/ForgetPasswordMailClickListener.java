/*
 * Handles the dialog's to-email button: it closes the dialog, then opens the mail URL that
 * ForgetPasswordCheckTask stored, using an ACTION_VIEW intent. The mail view's Context is cast to
 * Activity, because startActivityForResult is called on it with request code 0.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evtanix.android.component.ForgetPasswordMail;

class ForgetPasswordMailClickListener implements DialogInterface.OnClickListener {
    final ForgetPasswordCheckTask owner;

    ForgetPasswordMailClickListener(ForgetPasswordCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent mailIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(ForgetPasswordMail.getMailUrl(owner.mail)));
        ((Activity) owner.mail.getContext()).startActivityForResult(mailIntent,
                0);
    }

}
