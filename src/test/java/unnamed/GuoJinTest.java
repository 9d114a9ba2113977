/*
 * Exercises the credit trading pages opened straight from the trading home list: a financing buy,
 * a sell limited by the sellable amount, the records over a date range with cancelling an order,
 * and direct repayment. open starts the host, logs in to trading, clicks the given row and checks
 * the frame it reaches. text, type and records read the host field that open sets, so open must
 * run first. Server replies arrive asynchronously, so each check polls with await.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GuoJinTest extends HostTestBase {

    private MainActivity host;

    /**
     * Unlike the funds pages there is no submenu: the row of weituo_first_page leads straight to
     * the page's frame.
     */
    private void open(int row, int frame) {
        host = startHost();
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, row, 0);
        idle();
        assertEquals(frame, AppManager.getContainer().getCurrentFrame().getFrameId());
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    /**
     * Waits until a dialog is showing, since the confirmation appears only after the server
     * answers, then returns the latest one.
     */
    private static Dialog shownDialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * TablePage holds table_list as a child, so the parent is cast to reach its adapter.
     */
    private TablePage records() {
        return (TablePage) host.findViewById(R.id.table_list).getParent();
    }

    @Test
    public void aCreditBuyShowsPriceAndBuyableAmountAndTheRecordsHoldTheOrder() {
        open(10, 2660);
        type(R.id.rzrq_code, "600036");
        // Name and state are both filled from the server's reply; waiting on both avoids reading a
        // half-filled page.
        await(() -> text(R.id.rzrq_name).startsWith("招商银行") && text(R.id.rzrq_state).startsWith("可买"));
        // Only the price's shape is checked, digits with two decimals, since its value comes from
        // the server.
        assertTrue(text(R.id.rzrq_price).matches("[0-9]+\\.[0-9]{2}"));
        type(R.id.rzrq_amount, "100");
        host.findViewById(R.id.rzrq_submit).performClick();
        await(() -> text(R.id.guojin_tip).equals("融资买入委托已成交，合同号5101"));

        // Moves to frame 2663, the records page, without going back through the menu.
        AppManager.dispatch(new RequestMessage(1, 2663));
        idle();
        // The new order is the last row, and column 0 of each row's String[] holds the contract
        // number the tip showed.
        await(() -> records().simpleListAdapter.getCount() > 0
                && "5101".equals(((String[]) records().simpleListAdapter.getItem(records().simpleListAdapter.getCount() - 1))[0]));
    }

    @Test
    public void theSellableAmountFollowsHoldingsAndSellingMoreShowsTheServersMessage() {
        open(11, 2661);
        type(R.id.rzrq_code, "600000");
        // Holdings give a sellable amount of 2000 shares; asking for 3000 exceeds it, so the
        // server's refusal comes back as an alert.
        await(() -> text(R.id.rzrq_state).equals("可卖2000股"));
        type(R.id.rzrq_amount, "3000");
        host.findViewById(R.id.rzrq_submit).performClick();
        await(() -> alertMessage().equals("可卖数量不足，可卖2000股"));
    }

    @Test
    public void recordsInARangeAndTheDetailsCancelOfAnOrder() {
        open(12, 2663);
        pickDate(host.findViewById(R.id.rzrq_start_date), 2026, 12, 1);
        pickDate(host.findViewById(R.id.rzrq_end_date), 2026, 12, 12);
        host.findViewById(R.id.rzrq_query).performClick();
        await(() -> records().simpleListAdapter.getCount() == 2);
        ((ListView) host.findViewById(R.id.table_list)).getChildAt(2).performClick();
        shownDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        await(() -> alertMessage().equals("撤单成功，合同号5002"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // After the cancel, the second record's seventh column holds the cancelled status.
        await(() -> "已撤".equals(((String[]) records().simpleListAdapter.getItem(1))[6]));
    }

    @Test
    public void directRepaymentLowersTheFinancingDebt() {
        open(13, 2664);
        type(R.id.rzrq_code, "600036");
        // Typing a code with a financing debt opens a confirmation, and its ok button repays that
        // debt.
        shownDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        await(() -> alertMessage().equals("还款成功，偿还20000.00元"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // Typing a partial code and then the full one again makes the page look it up anew. With
        // the debt repaid, the server now answers with the no-debt alert.
        type(R.id.rzrq_code, "60003");
        type(R.id.rzrq_code, "600036");
        await(() -> alertMessage().equals("该证券没有融资负债"));
    }
}
