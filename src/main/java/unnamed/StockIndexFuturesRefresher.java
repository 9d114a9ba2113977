/*
 * Runnable that gives the table's adapter new data and then notifies it, because setData alone
 * does not redraw. If the table has no adapter, the data is dropped.
 */
package unnamed;

import com.evtanix.android.component.StockIndexFuturesTable;

public class StockIndexFuturesRefresher implements Runnable {
    final StockIndexFuturesTable table;
    final StockIndexFuturesData data;

    public StockIndexFuturesRefresher(StockIndexFuturesTable table, StockIndexFuturesData data) {
        this.table = table;
        this.data = data;
    }

    public void run() {
        if (StockIndexFuturesTable.getAdapter(this.table) != null) {
            StockIndexFuturesTable.getAdapter(this.table).setData(this.data);
            StockIndexFuturesTable.getAdapter(this.table).notifyDataSetChanged();
        }
    }
}
