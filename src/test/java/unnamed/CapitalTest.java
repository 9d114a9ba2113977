/*
 * Checks the capital page reached from row 19 of the trade home after a trading login: the
 * summary, the positions table, the day's profit panel and the site status actions. Totals are
 * checked by adding the figures the page shows, so the tests do not rest on the prices in the data
 * files; one test appends a trade to trades.csv to move a price. The host field is set by
 * openCapital and read by view, number and position, so openCapital runs first in every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CapitalTest extends HostTestBase {

    /**
     * Set by openCapital; the helpers below read their views from it.
     */
    private MainActivity host;

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    private TextView view(int id) {
        return host.findViewById(id);
    }

    private double number(int id) {
        // Throws NumberFormatException on empty or non-numeric text, which is why openCapital
        // waits for the figures before any test parses them.
        return Double.parseDouble(view(id).getText().toString());
    }

    private void openCapital() {
        host = startHost();
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 19, 0);
        idle();
        assertEquals(2605, frame());
        // Amount and change are filled asynchronously; parsing them before they have text would
        // throw.
        await(() -> view(R.id.capital_amount).length() > 0 && view(R.id.capital_change).length() > 0);
    }

    @Test
    public void theSummaryTotalsCashAndHoldingsAtTheStandInsPricesAndThePositionsListThem() {
        // Set before opening so the positions page can be seen to consume it: the flag is reset
        // and the table scrolled to the top.
        GlobalState.getInstance().needScrollTop = true;
        openCapital();
        assertEquals("可用资金 500000.00", view(R.id.capital_label).getText().toString());
        // The total is the 500000 of available cash plus the holdings' value, within a cent.
        assertEquals(500000 + number(R.id.capital_value), number(R.id.capital_amount), 0.01);

        double value = number(R.id.capital_value);
        host.findViewById(R.id.capital_positions).performClick();
        idle();
        assertEquals(2252, frame());
        LinearLayout table = host.findViewById(R.id.capital_positions_table);
        // One row per holding; column 0 is the code and column 4 the market value.
        await(() -> table.getChildCount() == 3);
        double market = 0;
        String codes = "";
        for (int i = 0; i < table.getChildCount(); i++) {
            market += Double.parseDouble(((TextView) ((LinearLayout) table.getChildAt(i)).getChildAt(4)).getText().toString());
            codes += ((TextView) ((LinearLayout) table.getChildAt(i)).getChildAt(0)).getText() + " ";
        }
        assertTrue(codes, codes.contains("600036") && codes.contains("600519") && codes.contains("830001"));
        assertFalse(GlobalState.getInstance().needScrollTop);
        assertEquals(0, host.findViewById(R.id.capital_positions_scroll).getScrollY());
        // The rows' market values add up to the summary's holdings value.
        assertEquals(value, market, 0.01);
    }

    /**
     * Returns the cell texts of the row whose first cell equals code, or null when no such row is
     * shown yet, which lets await poll for it.
     */
    private String[] position(String code) {
        LinearLayout table = host.findViewById(R.id.capital_positions_table);
        for (int i = 0; i < table.getChildCount(); i++) {
            LinearLayout line = (LinearLayout) table.getChildAt(i);
            if (((TextView) line.getChildAt(0)).getText().toString().equals(code)) {
                String[] cells = new String[line.getChildCount()];
                for (int j = 0; j < cells.length; j++) {
                    cells[j] = ((TextView) line.getChildAt(j)).getText().toString();
                }
                return cells;
            }
        }
        return null;
    }

    @Test
    public void aHoldingsProfitFollowsTheLivePrice() throws Exception {
        openCapital();
        double value = number(R.id.capital_value);
        // Appending a trade at 40.00 moves the live price of 600036; the value is awaited to
        // change before the positions are opened.
        Files.write(data.resolve("trades.csv"), "600036,14:59:00,40.00,100,B\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        await(() -> number(R.id.capital_value) != value);
        host.findViewById(R.id.capital_positions).performClick();
        await(() -> frame() == 2252 && position("600036") != null);
        // 1000 shares bought at 33.50 (holdings.csv), now at 40.00.
        assertEquals("40.00", position("600036")[3]);
        // Column 3 is the price and column 5 the profit: (40.00 - 33.50) × 1000 = 6500.00.
        assertEquals("6500.00", position("600036")[5]);
    }

    @Test
    public void theProfitPanelShowsTheDaysValueAndRateColouredBySign() {
        openCapital();
        await(() -> view(R.id.yk_value).length() > 0);
        double profit = number(R.id.yk_value);
        // The panel's value equals the summary's change.
        assertEquals(number(R.id.capital_change), profit, 0.001);
        // Negative profit uses fall_color and anything else, zero included, rise_color; value and
        // rate must share it.
        int colour = context.getResources().getColor(profit < 0 ? R.color.fall_color : R.color.rise_color);
        assertEquals(colour, view(R.id.yk_value).getCurrentTextColor());
        assertEquals(colour, view(R.id.yk_rate).getCurrentTextColor());
        assertTrue(view(R.id.yk_rate).getText().toString().endsWith("%"));
    }

    @Test
    public void syncingAndResettingTheCapitalSiteChangeItsStatus() {
        openCapital();
        // The site starts opened but never synced; after the sync alert is confirmed the status
        // carries the last sync time.
        await(() -> "已开通，未同步".equals(view(R.id.capital_status).getText().toString()));
        host.findViewById(R.id.capital_sync).performClick();
        await(() -> alertMessage().equals("同步完成"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        await(() -> view(R.id.capital_status).getText().toString().startsWith("已开通，上次同步"));

        host.findViewById(R.id.capital_reset).performClick();
        idle();
        // Reset is confirmed in a dialog, after which the status is off and the page moves to the
        // positions.
        ShadowDialog.getLatestDialog().findViewById(R.id.identify_submit).performClick();
        await(() -> frame() == 2252 && "未开通".equals(CapitalDataManager.getInstance().getStatus()));
        // With the site off, the capital page leads to the positions.
        AppManager.dispatch(new RequestMessage(1, 2605));
        await(() -> frame() == 2252);
    }
}
