/*
 * Robolectric tests of the stock page, frame 2204, check what it shows against data from
 * HostTestBase's server. The page is reached by dispatching a RequestMessage whose EventData
 * carries a StockInfo, or through the search list. text reads one TextView of the running
 * MainActivity. texts flattens a view tree into its leaf texts so a whole block can be compared as
 * one string. price climbs from the name label to its GGStockPrice, so tests can force a refresh
 * or read its popup. Page data arrives asynchronously, so every check after a dispatch or click
 * waits with await.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.component.GGDetailPriceTable;
import com.evtanix.android.component.GGStockPrice;
import com.evtanix.android.component.StockCJMX;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StockPageTest extends HostTestBase {

    private MainActivity host;

    private void open(String code, String name) {
        // Each call starts a new host, so a second open in one test replaces host with a fresh
        // activity.
        host = startHost();
        RequestMessage message = new RequestMessage(1, 2204);
        message.setParam(new EventData(1, new StockInfo(name, code)));
        AppManager.dispatch(message);
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** The texts of a view's TextView leaves, in order. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // Every leaf adds its text and one space, which is why the expected strings end in a
            // space.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is neither a TextView nor
        // a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private GGStockPrice price() {
        // The two getParent steps depend on the name label sitting two levels inside GGStockPrice
        // in the layout.
        return (GGStockPrice) host.findViewById(R.id.gg_price_name).getParent().getParent();
    }

    @Test
    public void aSearchRowOpensItsStockWithPriceChangeAndRate() {
        host = startHost();
        // Market 17's list must be synced before the search can match the code typed below.
        syncStockLists("17");
        AppManager.dispatch(new RequestMessage(1, 2301));
        ((EditText) host.findViewById(R.id.search_input)).setText("600036");
        ListView list = host.findViewById(R.id.search_list);
        // The search fills its list asynchronously, so the test waits for exactly one match before
        // clicking it.
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals(2204, AppManager.getContainer().getCurrentFrame().getFrameId());
        await(() -> text(R.id.gg_price_last).equals("35.41"));
        assertEquals("招商银行", text(R.id.gg_price_name));
        assertEquals("600036", text(R.id.gg_price_code));
        // With a previous close of 35.18, the last price of 35.41 gives a change of 0.23, and 0.23
        // / 35.18 = 0.654% shows as 0.65%.
        assertEquals("0.23", text(R.id.gg_price_change));
        assertEquals("0.65%", text(R.id.gg_price_rate));
    }

    @Test
    public void fiveLevelsAndTicksShowTheBookAndTradesAndANewTradeOnTheNextRefresh() throws Exception {
        open("600036", "招商银行");
        LinearLayout book = host.findViewById(R.id.five_gears);
        await(() -> book.getChildCount() == 5);
        assertEquals("卖一 35.42 300 买一 35.40 600 ", texts(book.getChildAt(0)));
        assertEquals("卖五 35.52 400 买五 35.28 300 ", texts(book.getChildAt(4)));
        StockCJMX ticks = host.findViewById(R.id.stock_cjmx);
        await(() -> ticks.getAdapter().getCount() == 5);
        // Position 4 is the fifth tick, the latest before the trade appended below.
        assertEquals("11:02:55 35.41 900 ", texts(ticks.getAdapter().getView(4, null, ticks)));

        Files.write(data.resolve("trades.csv"), "600036,13:01:30,35.66,700,B\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        // onTimeout forces the refresh at once instead of waiting for the page's timer.
        GGStockPrice.onTimeout(price());
        // Both conditions must hold: the appended trade becomes a sixth tick and also the new last
        // price.
        await(() -> ticks.getAdapter().getCount() == 6 && text(R.id.gg_price_last).equals("35.66"));
        assertEquals("13:01:30 35.66 700 ", texts(ticks.getAdapter().getView(5, null, ticks)));
    }

    @Test
    public void tappingThePriceOpensTheDetailedTableAndClosingItStopsItsRequests() throws Exception {
        open("600036", "招商银行");
        await(() -> text(R.id.gg_price_last).equals("35.41"));
        price().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GGDetailPriceTable table = dialog.findViewById(R.id.gg_price_table_layout);
        // The limits follow from the previous close: 35.18 × 1.1 = 38.698 shows as 38.70, and
        // 35.18 × 0.9 = 31.662 shows as 31.66.
        await(() -> texts(table).startsWith("昨收 35.18 今开 35.20 最高 35.48 最低 35.05 涨停 38.70 跌停 31.66 "));
        // The table's instance id is kept so its removal from the registry can be checked after
        // the dialog closes.
        int id = ComponentRegistry.getInstanceId(table);

        dialog.findViewById(R.id.buttonClose).performClick();
        // idle lets work posted by the close run before the checks.
        idle();
        assertTrue(!dialog.isShowing());
        // A null lookup shows that closing unregistered the table, so it receives no more replies.
        assertNull(ComponentRegistry.lookup(id));
    }

    @Test
    public void headlineBottomAndIndustryShowTheirRowsAndAnUnknownCodeShowsTheNotice() {
        open("600036", "招商银行");
        View page = AppManager.getContainer().getCurrentFrame().getContentView();
        await(() -> texts(page).contains("行业 银行 "));
        // The page is read once, after the industry row appears, and the full text is passed as
        // the assertion message to show on failure.
        String all = texts(page);
        assertTrue(all, all.contains("要闻 招商银行发布三季度业绩快报 公告：关于召开临时股东大会的通知 "));
        // The amplitude is (35.48 − 35.05) / 35.18 = 1.222%, shown as 1.22%.
        assertTrue(all, all.contains("外盘 2600 内盘 2400 均价 35.25 振幅 1.22% "));
        assertTrue(all, all.contains("行业涨幅 0.05% 领涨股 招商银行 涨幅 0.65% "));

        // An unknown code shows a notice in GGStockPrice's popup and leaves frame 2204 in place.
        open("999999", "无此股票");
        await(() -> GGStockPrice.getPopup(price()) != null);
        assertEquals("没有这只证券的行情：999999", ((TextView) GGStockPrice.getPopup(price()).getContentView()).getText().toString());
        assertEquals(2204, AppManager.getContainer().getCurrentFrame().getFrameId());
    }
}
