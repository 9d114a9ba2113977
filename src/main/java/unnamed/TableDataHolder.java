/*
 * Holds the cells, the per-cell weights and the sort keys for a CapitalStockListTable. Each array
 * is kept as the reference it was given. Only the cells have a getter; the other two can only be
 * written here.
 */
package unnamed;

import com.evtanix.android.component.CapitalStockListTable;

public class TableDataHolder {

    String[][] cells;
    int[][] cellWeights;
    int[] sortKeys;

    final CapitalStockListTable host;

    public TableDataHolder(CapitalStockListTable host) {
        this.host = host;
    }

    public String[][] getCells() {
        return cells;
    }

    public void setCells(String[][] cells) {
        this.cells = cells;
    }

    public void setCellWeights(int[][] weights) {
        this.cellWeights = weights;
    }

    public void setSortKeys(int[] keys) {
        this.sortKeys = keys;
    }
}
