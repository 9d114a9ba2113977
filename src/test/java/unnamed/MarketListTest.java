/*
 * Checks the market tab's lists: indices, sectors and stocks, futures, the DDE money-flow ranking
 * and a sector's constituents, plus opening a stock from a row. row renders a list position into a
 * fresh view and flattens its texts with texts, so assertions compare what the user would read.
 * Each test waits for the adapter count before reading rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import org.junit.Test;

public class MarketListTest extends HostTestBase {

    private MainActivity host;

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** A row's texts, as the user reads them. */
    private static String row(ListView list, int position) {
        // getView gets no convert view, so each call builds a new row view from the adapter's
        // current data.
        return texts(list.getAdapter().getView(position, null, list)).replace("  ", " ").trim();
    }

    private static String texts(View view) {
        // Each TextView adds its text and one space, so a sign and a percent held in separate
        // views read "+ 0.36%".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        // Children are walked depth first. A view that is neither a TextView nor a ViewGroup adds
        // nothing, because the loop condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        // One replace pass turns each pair of spaces into one: texts "A", "" and "B" give "A  B ",
        // then "A B ". Three spaces in a row come out as two, which row's second replace and trim
        // then reduce.
        return all.toString().replace("  ", " ");
    }

    @Test
    public void marketTabListsIndicesSectorsAndStocksAndARowOpensItsStock() {
        host = startHost();
        host.getTabWidget().getChildAt(1).performClick();
        assertEquals(2400, frame());
        ListView list = host.findViewById(R.id.stock_index_table);
        await(() -> list.getAdapter().getCount() == 7);
        assertEquals("上证指数 2724.88 + 0.36%", row(list, 0));
        assertEquals("银行板块 -- --", row(list, 1));
        assertEquals("五粮液 178.95 + 1.81%", row(list, 3));
        assertEquals("浦发银行 8.98 - 0.55%", row(list, 6));

        // Position 4 opens its stock's page, frame 2204, carrying that stock's code.
        list.performItemClick(null, 4, 4);
        assertEquals(2204, frame());
        assertEquals("600036", ((StockInfo) AppManager.getContainer().getCurrentFrame().getParam().getValue()).code);
    }

    @Test
    public void futuresListShowsItsHeaderRowAndContracts() {
        host = startHost();
        host.getTabWidget().getChildAt(1).performClick();
        host.findViewById(R.id.market_futures_button).performClick();
        ListView list = host.findViewById(R.id.futures_table);
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("沪深期指2612 3880.60 + 0.49%", row(list, 0));
        // The futures adapter serves its header as an ordinary row at position 1, between the two
        // contracts.
        assertEquals("合约 涨幅", row(list, 1));
        assertEquals("沪深期指2703 3845.00 - 0.14%", row(list, 2));
    }

    @Test
    public void ddeRankingFollowsTheChosenColumnAndTheStockPageShowsItsMoneyFlow() {
        host = startHost();
        host.getTabWidget().getChildAt(1).performClick();
        host.findViewById(R.id.market_dde_button).performClick();
        ListView list = host.findViewById(R.id.jishi_dde_table);
        await(() -> list.getAdapter().getCount() == 4 && row(list, 0).startsWith("五粮液"));
        assertEquals("贵州茅台 1828.80 + 87.01%", row(list, 1));
        // Clicking the arrow in a freshly built first row changes the ranking column, after which
        // the list must lead with another stock and show a different figure.
        list.getAdapter().getView(0, null, list).findViewById(R.id.dde_table_arrow).performClick();
        await(() -> row(list, 0).startsWith("贵州茅台"));
        assertEquals("贵州茅台 1828.80 + 12.29", row(list, 0));

        RequestMessage message = new RequestMessage(1, 2204);
        message.setParam(new EventData(1, new StockInfo("招商银行", "600036")));
        AppManager.dispatch(message);
        ListView dde = host.findViewById(R.id.gg_dde_table);
        await(() -> dde.getAdapter().getCount() == 2);
        assertEquals("招商银行 35.41 + 0.74", row(dde, 0));
        assertEquals("浦发银行 8.98 - 3.09", row(dde, 1));
    }

    @Test
    public void aSectorListsItsConstituentsAndTheirMoneyFlowGrid() {
        host = startHost();
        host.getTabWidget().getChildAt(1).performClick();
        ListView list = host.findViewById(R.id.stock_index_table);
        await(() -> list.getAdapter().getCount() == 7);
        // Position 1, a sector row, opens frame 2403.
        list.performItemClick(null, 1, 1);
        assertEquals(2403, frame());
        ListView constituents = host.findViewById(R.id.bankuai_table);
        await(() -> constituents.getAdapter().getCount() == 2);
        assertEquals("招商银行 35.41 +0.65%", row(constituents, 0));
        ViewGroup grid = host.findViewById(R.id.bankuai_dde_table);
        await(() -> grid.getChildCount() == 3);
        // Grid child 0 is the header row, read with texts and trimmed.
        assertEquals("名称 DDE净量 主力净流入", texts(grid.getChildAt(0)).trim());
        assertEquals("浦发银行 -24.14% -3.09", texts(grid.getChildAt(2)).trim());
    }
}
