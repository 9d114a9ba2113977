/*
 * Runnable that passes a 2-D string array and a 2-D int array to StockHeadline.setTableData when
 * run, keeping the references rather than copies.
 */
package unnamed;

import com.evtanix.android.component.StockHeadline;

public class StockHeadlineUpdater implements Runnable {
    final StockHeadline headline;
    final String[][] strings;
    final int[][] ints;

    public StockHeadlineUpdater(StockHeadline headline, String[][] strings, int[][] ints) {
        this.headline = headline;
        this.strings = strings;
        this.ints = ints;
    }

    public void run() {
        StockHeadline.setTableData(this.headline, this.strings, this.ints);
    }
}
