/*
 * Covers the credit account: logging in to it, then the pages under its menu for positions, buying
 * to repay, selling to repay and returning shares directly. Tests drive the host's views by id,
 * read the current frame id through AppManager, wait for replies with await, and answer confirm
 * alerts with pressAlert. The two-argument openMarginRow starts the host, opens a menu row and
 * asserts the frame it reaches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import org.junit.Test;

public class MarginTest extends HostTestBase {

    private MainActivity host;

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    private void type(int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    /** Logs in to trading and to the credit account, then opens a row of the margin menu. */
    private void openMarginRow(int row, int frame) {
        host = startHost();
        openMarginRow(host, row);
        assertEquals(frame, frame());
    }

    private TablePage page() {
        return (TablePage) host.findViewById(R.id.table_list).getParent();
    }

    @Test
    public void creditLoginOpensTheMarginMenuKeepsTheAccountAndAWrongPasswordOrAnotherClientsAccountShowsTheServersText() {
        host = startHost();
        // The trading login comes first, and item 9 of the trading first page then opens the
        // credit login frame 2647.
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 9, 0);
        idle();
        assertEquals(2647, frame());
        // A wrong password, and then another client's credit account, must each show the server's
        // text and stay on frame 2647.
        creditLogin(host, "000000");
        await(() -> alertMessage().equals("信用账户或密码错误"));
        assertEquals(2647, frame());
        creditLogin(host, "60990001", "777777");
        await(() -> alertMessage().equals("该信用账户不属于当前交易账户"));
        assertEquals(2647, frame());

        creditLogin(host, "666666");
        await(() -> frame() == 2672);
        // Reopening frame 2647 after a successful login must list the credit account at position 1
        // of the account list.
        AppManager.dispatch(new RequestMessage(1, 2647));
        idle();
        ListView accounts = host.findViewById(R.id.rzrq_account_list);
        assertEquals("60880001", ((AccountItem) accounts.getItemAtPosition(1)).label);
    }

    @Test
    public void positionsListTheCreditAccountsHoldings() {
        openMarginRow(1, 3140);
        await(() -> page().simpleListAdapter.getCount() == 2);
        assertEquals("3000", ((String[]) page().simpleListAdapter.getItem(0))[2]);
    }

    @Test
    public void buyingToRepayLowersTheSecurityDebtAndAShortCodeAsksForNothing() {
        openMarginRow(2, 3141);
        EditText amount = host.findViewById(R.id.rzrq_amount);
        amount.setText(".");
        // A lone dot is refused, leaving the amount field empty.
        assertEquals("", amount.getText().toString());
        TextView state = host.findViewById(R.id.rzrq_state);
        // A five-digit code sends no query: the list keeps its two rows and the state line stays
        // hidden.
        type(R.id.rzrq_code, "60003");
        await(() -> page().simpleListAdapter.getCount() == 2);
        assertEquals(View.GONE, state.getVisibility());

        type(R.id.rzrq_code, "600036");
        await(() -> state.getVisibility() == View.VISIBLE);
        assertTrue(state.getText().toString(), state.getText().toString().startsWith("融券负债1000股"));
        type(R.id.rzrq_amount, "500");
        host.findViewById(R.id.rzrq_submit).performClick();
        await(() -> alertMessage().contains("是否确认"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        await(() -> alertMessage().equals("买券还券成功，偿还500股"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // Repaying 500 of the 1000 shares owed leaves 500 in the first row's third column. After
        // the refresh the list must still have exactly one header.
        await(() -> "500".equals(((String[]) page().simpleListAdapter.getItem(0))[2]));
        assertEquals(1, page().listview.getHeaderViewsCount());
    }

    @Test
    public void sellingToRepaySellsAtThePriceAndLowersTheCashDebt() {
        openMarginRow(3, 3142);
        // A dot first is undone; a second dot is undone with the cursor where it was.
        EditText priceInput = host.findViewById(R.id.rzrq_price);
        priceInput.setText(".");
        assertEquals("", priceInput.getText().toString());
        priceInput.setText("1.2");
        priceInput.setSelection(3);
        priceInput.getText().insert(3, ".");
        assertEquals("1.2", priceInput.getText().toString());
        assertEquals(3, priceInput.getSelectionStart());
        type(R.id.rzrq_code, "600000");
        ((EditText) host.findViewById(R.id.rzrq_code)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView state = host.findViewById(R.id.rzrq_state);
        await(() -> state.getVisibility() == View.VISIBLE);
        assertEquals("可卖2000股，融资负债50000.00元", state.getText().toString());
        // The price is read from the field after the query, and the expected repayment is derived
        // from it: at 8.98, 1000 shares give 8980.00.
        double price = Double.parseDouble(((TextView) host.findViewById(R.id.rzrq_price)).getText().toString());
        type(R.id.rzrq_amount, "1000");
        host.findViewById(R.id.rzrq_submit).performClick();
        await(() -> alertMessage().contains("是否确认"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        await(() -> alertMessage().equals(String.format("卖券还款成功，偿还%.2f元", price * 1000)));
    }

    @Test
    public void returningDirectlyGivesHeldSharesBackAgainstTheDebt() {
        openMarginRow(4, 3143);
        type(R.id.rzrq_code, "600000");
        await(() -> ((TextView) host.findViewById(R.id.rzrq_name)).length() > 0);
        type(R.id.rzrq_amount, "200");
        // rzrq_confirm raises an alert that must be accepted before rzrq_submit sends the return.
        host.findViewById(R.id.rzrq_confirm).performClick();
        idle();
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        host.findViewById(R.id.rzrq_submit).performClick();
        await(() -> alertMessage().equals("直接还券成功，偿还200股"));
        // After the return, the list must hold two rows and the second row's third column must
        // read 300.
        await(() -> page().simpleListAdapter.getCount() == 2 && "300".equals(((String[]) page().simpleListAdapter.getItem(1))[2]));
    }
}
