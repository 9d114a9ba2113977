/*
 * Robolectric tests of the order screen on frame 2952 (trade-home row 2) and the intent query on
 * frame 2959 (row 8). Each test logs in with fixed credentials, opens the row and checks the
 * frame, then types into the form. Answers arrive later, so each one is awaited: the code lookup
 * filling the name and limits, the confirmation and contract-number dialogs, the holdings list,
 * the autocomplete suggestions after syncStockLists, and toasts. The last test shows that picking
 * an intent row moves to frame 2956 with serial, contract and code already filled in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class XinSBTest extends HostTestBase {

    private MainActivity host;

    /**
     * Reads the shared container's current frame, used after each click to tell which screen is
     * showing.
     */
    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Logs in to trading and opens a row of the trade home. */
    private void openTradeRow(int row, int frame) {
        host = startHost();
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, row, 0);
        idle();
        assertEquals(frame, frame());
    }

    private TextView text(int id) {
        return host.findViewById(id);
    }

    /**
     * Reads the latest dialog's message view; it throws if no dialog was ever shown, since
     * getLatestDialog then gives null.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message_dialog_content)).getText().toString();
    }

    @Test
    public void aNeeqCodeFillsTheFormAndAConfirmedOrderIsRecordedInTheHoldings() {
        openTradeRow(2, 2952);
        ((EditText) host.findViewById(R.id.code_in)).setText("830001");
        await(() -> text(R.id.name_text).getText().toString().equals("华新智能"));
        // 13.64 and 11.16 are 12.40 plus and minus ten per cent.
        assertEquals("涨停13.64", text(R.id.uplimit_text).getText().toString());
        assertEquals("跌停11.16", text(R.id.downlimit_text).getText().toString());
        assertTrue(text(R.id.available_text).getText().toString().startsWith("可买"));

        ((EditText) host.findViewById(R.id.price_in)).setText("12.50");
        ((EditText) host.findViewById(R.id.quantity_in)).setText("12345678901");
        host.findViewById(R.id.submit_button).performClick();
        idle();
        assertEquals(context.getString(R.string.quantity_too_large), dialogMessage());
        // Dismissing the dialog keeps it from meeting the isShowing wait below before the
        // confirmation dialog appears.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) host.findViewById(R.id.quantity_in)).setText("1000");
        host.findViewById(R.id.submit_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogMessage(), dialogMessage().contains("是否确认委托"));
        // identify_submit confirms the order; the contract-number notice follows in the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.identify_submit).performClick();
        await(() -> dialogMessage().contains("合同号"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        ListView holdings = host.findViewById(R.id.chicang_list);
        await(() -> holdings.getCount() == 1 && holdings.getItemAtPosition(0).toString().contains("持有3000股"));
    }

    @Test
    public void aNeeqCodesFirstDigitsOfferTheSyncedNeeqCodesAndOneChosenFillsTheForm() {
        openTradeRow(2, 2952);
        // The stock lists must be synced before typing, or the code field has no NEEQ codes to
        // offer.
        syncStockLists("151");
        AutoCompleteTextView code = host.findViewById(R.id.code_in);
        // AutoCompleteTextView shows its suggestions only while it has focus.
        code.requestFocus();
        code.setText("830");
        await(() -> code.getAdapter().getCount() == 1);
        // Calls the listener directly with position 0 and no views, as a tap on the first
        // suggestion would.
        code.getOnItemClickListener().onItemClick(null, null, 0, 0);
        await(() -> text(R.id.name_text).getText().toString().equals("华新智能"));
    }

    @Test
    public void aCodeThatIsNotNeeqIsRefusedWithTheCodesMessage() {
        openTradeRow(2, 2952);
        ((EditText) host.findViewById(R.id.code_in)).setText("600036");
        host.findViewById(R.id.submit_button).performClick();
        idle();
        assertEquals(context.getString(R.string.code_invalid), dialogMessage());
    }

    @Test
    public void intentQueryListsACodesOrdersAndTakesOneUpOrSaysThereAreNone() {
        openTradeRow(8, 2959);
        EditText code = host.findViewById(R.id.sbyx_code_input);
        ListView list = host.findViewById(R.id.table_list);
        code.setText("830001");
        await(() -> list.getAdapter().getCount() == 3);
        code.setText("430002");
        await(() -> "没有查询到符合条件的证券!".equals(ShadowToast.getTextOfLatestToast()));

        // The list is queried again so that it has rows to click after the empty answer.
        code.setText("830001");
        await(() -> list.getAdapter().getCount() == 3);
        // The second visible row; its serial and contract are expected in the order form of frame
        // 2956.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(2956, frame());
        await(() -> "1000001".equals(text(R.id.serial_in).getText().toString()));
        assertEquals("10001", text(R.id.contract_in).getText().toString());
        assertEquals("830001", text(R.id.code_in).getText().toString());
    }
}
