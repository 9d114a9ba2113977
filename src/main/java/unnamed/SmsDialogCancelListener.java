/*
 * When the SMS dialog is cancelled, for example by the back key, it still runs the SMS component's
 * task, so cancelling and confirming reach the same execute call.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.ForgetPasswordSms;

class SmsDialogCancelListener implements DialogInterface.OnCancelListener {
    final SmsDialogTask task;

    SmsDialogCancelListener(SmsDialogTask smsDialogTask) {
        this.task = smsDialogTask;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        ForgetPasswordSms.getSmsTask(this.task.sms).execute();
    }
}
