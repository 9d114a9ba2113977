/*
 * Runnable that hands a 2-D string array and a 2-D int array to StockBottom.setTableData when run;
 * it keeps the references, not copies.
 */
package unnamed;

import com.evtanix.android.component.StockBottom;

public class StockBottomUpdater implements Runnable {
    final StockBottom bottom;
    final String[][] strings;
    final int[][] ints;

    public StockBottomUpdater(StockBottom bottom, String[][] strings, int[][] ints) {
        this.bottom = bottom;
        this.strings = strings;
        this.ints = ints;
    }

    public void run() {
        StockBottom.setTableData(bottom, strings, ints);
    }
}
