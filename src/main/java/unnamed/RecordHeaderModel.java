/*
 * Header model for the record list: a BaseComponent with zero rows whose column headers and ids
 * are copied from the record at construction. RecordHeaderUpdateTask installs it.
 */
package unnamed;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

/**
 * 表头对象，表列对象
 *
 */
public class RecordHeaderModel extends BaseComponent
{
    final GuoJinRzrqWeituoRecord record;

    public RecordHeaderModel(GuoJinRzrqWeituoRecord record)
    {
        super(record);
        this.record = record;
        this.rowCount = 0;
        this.columnHeaders = GuoJinRzrqWeituoRecord.getColumnHeaders(record);
        this.columnIds = GuoJinRzrqWeituoRecord.getColumnIds(record);
    }
}
