/*
 * Dialog button handler that closes the dialog and then clears the record's dialog-shown flag, so
 * the record treats no dialog as open once this button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

public class RecordConfirmDismissListener implements DialogInterface.OnClickListener
{
    final GuoJinRzrqWeituoRecord record;

    public RecordConfirmDismissListener(GuoJinRzrqWeituoRecord record)
    {
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        GuoJinRzrqWeituoRecord.setDialogShown(this.record, false);
    }
}
