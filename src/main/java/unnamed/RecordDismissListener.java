/*
 * Handles dialog dismissal by asking the record to refresh its list, but only when the listener
 * was built with refreshOnDismiss true; with false, dismissal does nothing. The flag is fixed for
 * each listener, so each dialog chooses this behaviour when the listener is attached.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

public class RecordDismissListener implements DialogInterface.OnDismissListener
{
    final GuoJinRzrqWeituoRecord record;
    final boolean refreshOnDismiss;

    public RecordDismissListener(GuoJinRzrqWeituoRecord record, boolean refreshOnDismiss)
    {
        this.record = record;
        this.refreshOnDismiss = refreshOnDismiss;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if (this.refreshOnDismiss)
        {
            GuoJinRzrqWeituoRecord.refreshRecords(this.record);
        }
    }
}
