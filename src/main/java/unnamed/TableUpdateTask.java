/*
 * Built with a quote's content and colour arrays and meant to run on the main thread. It writes
 * the first cell of each of the first three rows into the page's value views, then rebuilds the
 * page's stock and title.
 */
package unnamed;

import android.widget.TextView;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * Shows the stock's price, change and change rate (rows 0 to 2 of the quote's fields) in their
 * colours; the quote's name and code (rows 3 and 4) make the page's stock and title again.
 */
public class TableUpdateTask implements Runnable {

    final PrewraningAddCondition page;
    final String[][] content;
    final int[][] colors;

    public TableUpdateTask(PrewraningAddCondition page, String[][] content, int[][] colors) {
        this.page = page;
        this.content = content;
        this.colors = colors;
    }

    @Override
    public void run() {
        TextView[] views = {PrewraningAddCondition.getFirstValueView(page), PrewraningAddCondition.getSecondValueView(page),
                PrewraningAddCondition.getThirdValueView(page)};
        for (int i = 0; i < views.length; i++) {
            // A row that is null or empty leaves its view's text and colour as they were; a colour
            // is applied only when text was set.
            if (content[i] != null && content[i].length > 0) {
                views[i].setText(content[i][0]);
                if (colors[i] != null && colors[i].length > 0) {
                    // The colour code is resolved against the current theme through
                    // ComponentUtils.
                    views[i].setTextColor(ComponentUtils.getThemeColor(colors[i][0], page.getContext()));
                }
            }
        }
        if (content[3] != null && content[3].length > 0 && content[4][0] != null) {
            // setStockInfo returns the stock now held by the page; its name and code, joined by a
            // space, become the title.
            StockInfo stock = PrewraningAddCondition.setStockInfo(page, new StockInfo(content[3][0], content[4][0]));
            PrewraningAddCondition.getTitleView(page).setText(stock.stockName + " " + stock.stockCode);
        }
    }
}
