/*
 * Copies the record's tip text into its tip view unless the query state is -1 or 3. In those two
 * states the view keeps the text it already had.
 */
package unnamed;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

public class RecordRefreshTask implements Runnable
{
    final GuoJinRzrqWeituoRecord record;

    public RecordRefreshTask(GuoJinRzrqWeituoRecord record)
    {
        this.record = record;
    }

    @Override
    public void run()
    {
        if((GuoJinRzrqWeituoRecord.getQueryState(this.record) != -1) && (GuoJinRzrqWeituoRecord.getQueryState(this.record) != 3))
        {
            GuoJinRzrqWeituoRecord.getTipView(this.record).setText(GuoJinRzrqWeituoRecord.getTipText(this.record));
        }
    }
}
