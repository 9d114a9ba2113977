/*
 * Holds one snapshot of the futures table as text and color grids indexed [row][column]. fieldIds
 * names the field stored in each column. Both getters find the column by scanning fieldIds for the
 * requested id, where the first match wins, and return a fixed fallback when the row or id is
 * missing. StockIndexFuturesAdapter reads totalCount and headOffset to size and shift its list.
 */
package unnamed;

import com.evtanix.android.component.StockIndexFuturesTable;

public class StockIndexFuturesData {
    public int rowCount = 0;
    public int columnCount = 0;

    public String[][] texts;
    public int[][] colors;

    /**
     * Must be set whenever rowCount and columnCount are positive, since the getters scan it then.
     */
    public int[] fieldIds = null;

    public String[] titles = null;
    final StockIndexFuturesTable table;
    public int totalCount = 0;
    public int headOffset = 0;

    public StockIndexFuturesData(StockIndexFuturesTable table) {
        this.table = table;
    }

    public String getCellText(int row, int id) {
        String result = "--";
        int col = -1;
        if ((this.rowCount <= 0) || (this.columnCount <= 0)
                || (row < 0) || (row >= this.rowCount)) {
            // Empty tables, out-of-range rows and unknown ids all give "--".
            return result;
        }

        for (int i = 0; i < this.fieldIds.length; i++) {
            if (this.fieldIds[i] == id) {
                col = i;
                break;
            }
        }

        if (col != -1)
        {
            result = this.texts[row][col];
        }

        return result;
    }

    public int getCellColor(int row, int id)
    {
        int result = 0;

        int col = -1;
        if ((this.rowCount <= 0) || (this.columnCount <= 0)
                || (row < 0) || (row >= this.rowCount)) {
            // Missing cells give 0, which as an ARGB color is fully transparent.
            return result;
        }

        for (int i = 0; i < this.fieldIds.length; i++) {
            if (this.fieldIds[i] == id) {
                col = i;
                break;
            }
        }

        if (col != -1)
        {
            // Forces full opacity; for example, a stored 0x00FF0000 becomes 0xFFFF0000, opaque
            // red.
            result = 0xFF000000 | this.colors[row][col];
        }

        return result;
    }
}
