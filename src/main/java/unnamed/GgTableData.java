/*
 * A StockIndexFuturesData built with null; the given table is not kept.
 */
package unnamed;

import com.evtanix.android.component.BankuaiGGTable;

/**
 * A sector's constituents: the same table as the futures list's.
 */
public class GgTableData extends StockIndexFuturesData {

    public GgTableData(BankuaiGGTable table) {
        super(null);
    }
}
