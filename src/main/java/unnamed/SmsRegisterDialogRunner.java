/*
 * Runnable that builds and shows an alert for an SmsRegister with the given title and message.
 * Confirming goes through SmsRegisterPositiveListener and cancelling through
 * SmsRegisterCancelListener. Both end in the register's dialog listener getting onDialogClosed,
 * and both reach the register through this runner's field.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.component.SmsRegister;

public class SmsRegisterDialogRunner implements Runnable
{
    final SmsRegister register;
    final CharSequence title;
    final CharSequence message;

    public SmsRegisterDialogRunner(SmsRegister register, CharSequence title, CharSequence message) {
        this.register = register;
        this.title = title;
        this.message = message;
    }

    public void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(register.getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(register.getContext().getResources().getString(R.string.confirm), new SmsRegisterPositiveListener(this));
        builder.setOnCancelListener(new SmsRegisterCancelListener(this));
        // Android shows dialogs only from the UI thread, so this run must execute there.
        builder.create().show();
    }
}
