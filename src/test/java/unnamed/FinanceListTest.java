/*
 * Opens the finance products (row 23, frame 5012) after a trading login and checks the four
 * products from the data files and the filter dialog. Rows are read by building each adapter view,
 * and the filter changes the list in place, so the count is awaited after every choice.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The finance products from the trade home, and their filter. */
public class FinanceListTest extends HostTestBase {

    /**
     * Set by open and used by filter to reach the filter button.
     */
    private MainActivity host;

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Logs in to trading and opens the products, once they have come. */
    private ListView open() {
        host = startHost();
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 23, 0);
        idle();
        assertEquals(5012, frame());
        ListView list = host.findViewById(R.id.finance_list);
        // Products arrive asynchronously; four is the count in the data files.
        await(() -> list.getAdapter().getCount() == 4);
        return list;
    }

    private static String text(ListView list, int row, int id) {
        // getView with no view to reuse builds a fresh row, so the text is the adapter's for that
        // position whether or not the list has laid it out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Opens the filter, checks an option in a group's grid and confirms. */
    private void filter(int grid, int option) {
        host.findViewById(R.id.finance_filter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView options = dialog.findViewById(grid);
        // The option is clicked on a view built by the adapter rather than one shown in the grid.
        options.getAdapter().getView(option, null, options).performClick();
        // The dialog is closed with account_cancel_button, which applies the choice.
        dialog.findViewById(R.id.account_cancel_button).performClick();
    }

    @Test
    public void theDataFilesProductsShowWithTheirNamesRatesAndTerms() {
        ListView list = open();
        assertEquals("稳健理财1号", text(list, 0, R.id.finance_list_item_product_name));
        assertEquals("预期收益率 4.5%", text(list, 0, R.id.finance_list_item_rate));
        assertEquals("投资期限 90天", text(list, 0, R.id.finance_list_item_end));
    }

    @Test
    public void aChosenTypeOrRateShowsOnlyTheMatchingProductsAndAChoiceThatNoneMatchesShowsNone() {
        ListView list = open();
        filter(R.id.type_option, 2);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("保本增利2号", text(list, 0, R.id.finance_list_item_product_name));

        filter(R.id.type_option, 0);
        // Type option 0 is set before rate option 3 is chosen, which leaves only 高收益3号.
        filter(R.id.yqsyl_option, 3);
        await(() -> list.getAdapter().getCount() == 1 && text(list, 0, R.id.finance_list_item_product_name).equals("高收益3号"));

        filter(R.id.type_option, 3);
        // A type that no product has empties the list but keeps the products page open.
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals(5012, frame());
    }
}
