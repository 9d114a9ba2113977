/*
 * Holds one table snapshot as parallel row-by-column arrays of text and color, keyed by the ids in
 * columnIds. getText and getColor both find the column by a linear search of columnIds. They
 * return "--" or -1 when the row is out of range or the column is absent. The fields are public
 * and are filled by the caller.
 */
package unnamed;

import com.evtanix.android.component.GGDdeTable;

public class DdeTableData {
    public String[][] cells;
    public int[][] colors;
    public int rowCount;
    public int columnCount;
    public String[] headers;
    public int headerRows;
    public int totalRows;
    public int[] columnIds;
    final GGDdeTable table;

    public DdeTableData(GGDdeTable ddeTable) {
        this.table = ddeTable;
    }

    public String getText(int row, int col) {
        int index;
        if (this.rowCount <= 0 || this.columnCount <= 0 || row < 0 || row >= this.rowCount) {
            return "--";
        }
        int i = 0;
        while (true) {
            if (i >= this.columnIds.length) {
                index = -1;
                break;
            } else if (this.columnIds[i] == col) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        if (index == -1) {
            return "--";
        }
        return this.cells[row][index];
    }

    public int getColor(int row, int col) {
        int index;
        if (this.rowCount <= 0 || this.columnCount <= 0 || row < 0 || row >= this.rowCount) {
            // -1 is 0xFFFFFFFF, opaque white, so a missing cell still gets a drawable color.
            return -1;
        }
        int i = 0;
        while (true) {
            if (i >= this.columnIds.length) {
                index = -1;
                break;
            } else if (this.columnIds[i] == col) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        if (index == -1) {
            return -1;
        }
        // Alpha is forced to full, so a stored 0x00FF00 comes back as 0xFF00FF00.
        return this.colors[row][index] | 0xff000000;
    }
}
