/*
 * Grid of cell texts and colors for a BankuaiGGDDETable. Cells are looked up by row and by column
 * key, not by column position.
 */
package unnamed;

import com.evtanix.android.component.BankuaiGGDDETable;

public class GridData
{
    final BankuaiGGDDETable owner;
    public String[] titles;
    /**
     * Key of each stored column. Its index here is the column index into cells and colors.
     */
    public int[] columnKeys;
    public int columnCount;
    public int scrollColumn;
    public int scrollRow;
    public int rowCount;
    public String[][] cells;
    public int[][] colors;
    
    public GridData(final BankuaiGGDDETable owner) {
        this.owner = owner;
    }
    
    public String getCell(final int row, final int column) {
        // An empty grid or an out-of-range row returns "--". An unknown key also returns "--"
        // further down.
        if (this.rowCount <= 0 || this.columnCount <= 0 || row < 0 || row >= this.rowCount) {
            return "--";
        }
        int index = -1;
        for (int i = 0; i < this.columnKeys.length; ++i) {
            if (this.columnKeys[i] == column) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return "--";
        }
        // For example, with columnKeys {10, 55} and column 55, the index is 1, so cells[row][1] is
        // returned.
        return this.cells[row][index];
    }
    
    public int getColor(final int row, final int column) {
        if (this.rowCount <= 0 || this.columnCount <= 0 || row < 0 || row >= this.rowCount) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < this.columnKeys.length; ++i) {
            if (this.columnKeys[i] == column) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return -1;
        }
        // Forces the alpha byte to full, so a stored 0x00FF00 comes back as opaque 0xFF00FF00.
        return this.colors[row][index] | 0xFF000000;
    }
}
