/*
 * Runnable that passes a 2-D string array and a 2-D int array to SimpleIndustry.setTableData when
 * run. It keeps the array references, so edits made before run are seen.
 */
package unnamed;

import com.evtanix.android.component.SimpleIndustry;

public class SimpleIndustryUpdater implements Runnable {
    final SimpleIndustry industry;
    final String[][] strings;
    final int[][] ints;

    public SimpleIndustryUpdater(SimpleIndustry industry, String[][] strings, int[][] ints) {
        this.industry = industry;
        this.strings = strings;
        this.ints = ints;
    }

    public void run() {
        SimpleIndustry.setTableData(this.industry, this.strings, this.ints);
    }
}
