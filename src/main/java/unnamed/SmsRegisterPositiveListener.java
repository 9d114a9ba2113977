/*
 * Handles the SmsRegister dialog's confirm button by telling the register's dialog listener it
 * closed; the button index passed in is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.SmsRegister;

class SmsRegisterPositiveListener implements DialogInterface.OnClickListener
{
    final SmsRegisterDialogRunner parent;

    SmsRegisterPositiveListener(SmsRegisterDialogRunner parent)
    {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        SmsRegister.getDialogListener(parent.register).onDialogClosed();
    }
}
