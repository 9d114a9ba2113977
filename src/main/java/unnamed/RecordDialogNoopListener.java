package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

public class RecordDialogNoopListener implements DialogInterface.OnClickListener
{
    final GuoJinRzrqWeituoRecord record;

    /**
     * 构造函数
     * @param record
     */
    public RecordDialogNoopListener(GuoJinRzrqWeituoRecord record)
    {
        this.record = record;
    }

    /**
     * Empty. The click only triggers the dialog's own dismissal.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
