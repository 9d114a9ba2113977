/*
 * Dialog button handler whose onClick leaves both the dialog and the record untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

public class RecordNoopClickListener implements DialogInterface.OnClickListener
{
    final GuoJinRzrqWeituoRecord record;

    public RecordNoopClickListener(GuoJinRzrqWeituoRecord record)
    {
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
