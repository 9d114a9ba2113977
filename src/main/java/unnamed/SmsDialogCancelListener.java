package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.ForgetPasswordSms;

class SmsDialogCancelListener implements DialogInterface.OnCancelListener {
    final SmsDialogTask dialog;

    SmsDialogCancelListener(SmsDialogTask smsDialogTask) {
        this.dialog = smsDialogTask;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling runs the same task as OK, so both outcomes continue the flow.
        ForgetPasswordSms.getSmsTask(this.dialog.sms).execute();
    }
}
