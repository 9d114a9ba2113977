package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.ForgetPasswordSms;

class SmsDialogOkListener implements DialogInterface.OnClickListener {
    final SmsDialogTask dialog;

    SmsDialogOkListener(SmsDialogTask smsDialogTask) {
        this.dialog = smsDialogTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // Same action as cancelling. The dialog closes itself after a button click.
        ForgetPasswordSms.getSmsTask(this.dialog.sms).execute();
    }
}
