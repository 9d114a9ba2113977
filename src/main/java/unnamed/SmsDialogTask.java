/*
 * Shows an alert with the given title and message on the SMS view's context. Its single button and
 * a cancel both execute the SMS task, through SmsDialogOkListener and SmsDialogCancelListener. The
 * task therefore runs whether the user confirms or cancels.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.component.ForgetPasswordSms;

public class SmsDialogTask implements Runnable {
    final ForgetPasswordSms sms;
    final CharSequence title;
    final CharSequence message;

    public SmsDialogTask(ForgetPasswordSms forgetPasswordSms, CharSequence title, CharSequence message) {
        this.sms = forgetPasswordSms;
        this.title = title;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.sms.getContext());
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        builder.setPositiveButton(this.sms.getContext().getResources().getString(R.string.confirm), new SmsDialogOkListener(this));
        builder.setOnCancelListener(new SmsDialogCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
