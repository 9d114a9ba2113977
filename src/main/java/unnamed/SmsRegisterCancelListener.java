/*
 * Reports a cancelled SmsRegister dialog with the same onDialogClosed call the confirm button
 * makes, so both ways out look alike to the listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.SmsRegister;

class SmsRegisterCancelListener implements DialogInterface.OnCancelListener
{
    final SmsRegisterDialogRunner parent;

    SmsRegisterCancelListener(SmsRegisterDialogRunner parent)
    {
        this.parent = parent;
    }

    public void onCancel(DialogInterface dialog)
    {
        SmsRegister.getDialogListener(parent.register).onDialogClosed();
    }


}
