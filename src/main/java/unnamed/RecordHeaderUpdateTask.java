/*
 * Applies a header model and its values to the record's header view, installs that header on the
 * list and refreshes the adapter if one exists. It writes to views, so run() must execute on the
 * UI thread.
 */
package unnamed;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

public class RecordHeaderUpdateTask implements Runnable
{
    final GuoJinRzrqWeituoRecord record;
    final RecordHeaderModel headerModel;
    final String[] values;

    public RecordHeaderUpdateTask(GuoJinRzrqWeituoRecord record, RecordHeaderModel headerModel, String[] values)
    {
        this.record = record;
        this.headerModel = headerModel;
        this.values = values;
    }

    /**
     * run方法
     */
    @Override
    public void run()
    {

        record.header.setModel(headerModel);
        // setValues runs after setModel and uses the record's header style.
        record.header.setValues(values, GuoJinRzrqWeituoRecord.getHeaderStyle(record));
        record.listview.setListHeader(record.header);

        // The adapter may not exist yet; in that case only the header is replaced.
        if (record.simpleListAdapter != null)
        {
            record.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
