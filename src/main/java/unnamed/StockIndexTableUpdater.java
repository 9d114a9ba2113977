/*
 * Runnable that swaps new data into a StockIndexTable's adapter, redraws it, then applies a
 * selection stored on the application object. A selectedIndex of -1 means no selection is pending.
 * Otherwise the table selects that row and the stored info is cleared, so it is applied once.
 * Nothing happens if the table has no adapter.
 */
package unnamed;

import com.evtanix.android.component.StockIndexTable;
import com.evtanix.plat.android.HexinApplication;

public class StockIndexTableUpdater implements Runnable {
    final StockIndexTable table;
    final StockIndexTableData data;

    public StockIndexTableUpdater(StockIndexTable table, StockIndexTableData data) {
        this.table = table;
        this.data = data;
    }

    public void run() {
        if (StockIndexTable.getAdapter(this.table) != null) {
            StockIndexTable.getAdapter(this.table).setData(this.data);
            StockIndexTable.getAdapter(this.table).notifyDataSetChanged();

            SelectionInfo info = ((HexinApplication) this.table.getContext().getApplicationContext()).getSelectionInfo();
            if ((info != null) && (info.selectedIndex != -1)) {
                // The selection is set after notifyDataSetChanged, so it refers to the new rows.
                this.table.setSelection(info.selectedIndex);
                ((HexinApplication) this.table.getContext().getApplicationContext()).setSelectionInfo(null);
            }
        }
    }
}
