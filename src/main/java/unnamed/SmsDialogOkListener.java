/*
 * Confirm-button handler of the SMS dialog: it calls execute on the task that getSmsTask returns
 * for the owning ForgetPasswordSms.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.ForgetPasswordSms;

class SmsDialogOkListener implements DialogInterface.OnClickListener {
    final SmsDialogTask task;

    SmsDialogOkListener(SmsDialogTask smsDialogTask) {
        this.task = smsDialogTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        ForgetPasswordSms.getSmsTask(this.task.sms).execute();
    }
}
