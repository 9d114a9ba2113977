/*
 * Runnable that installs a prepared DdeTableData into the table's adapter and then notifies the
 * adapter so the list redraws. It does nothing while the table has no adapter.
 */
package unnamed;

import com.evtanix.android.component.GGDdeTable;

public class DdeTableUpdateTask implements Runnable {
    final GGDdeTable table;
    final DdeTableData data;

    public DdeTableUpdateTask(GGDdeTable ddeTable, DdeTableData tableData) {
        this.table = ddeTable;
        this.data = tableData;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.table.adapter != null) {
            this.table.adapter.setData(this.data);
            this.table.adapter.notifyDataSetChanged();
        }
    }
}
