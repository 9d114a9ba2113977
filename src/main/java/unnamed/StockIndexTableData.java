/*
 * Hands null to StockIndexFuturesData's constructor and adds nothing else.
 */
package unnamed;

import com.evtanix.android.component.StockIndexTable;

/**
 * The market list's rows: the same table as the futures list's, for the market list.
 */
public class StockIndexTableData extends StockIndexFuturesData {

    public StockIndexTableData(StockIndexTable table) {
        super(null);
    }
}
