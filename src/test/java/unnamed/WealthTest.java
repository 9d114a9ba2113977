/*
 * Robolectric tests cover the wealth pages reached from the trade home after a trade login,
 * checked against HostTestBase's server. These are money-fund redemption, the wealth menu with its
 * agreement, orders and cash contracts, and fund and share transfers. openTradeRow starts a host,
 * logs in, taps a row of the trade home list and checks the frame reached. The other helpers work
 * on the current TablePage: they read adapter cells as String[] rows, tap row views, and pick rows
 * from PopupList drop-downs. Confirmations come as confirm dialogs or alerts. Server results come
 * back as message dialogs, toasts or alerts, so each step waits for its text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.zjGfdb;
import com.evtanix.android.weituo.component.zjZjdb;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WealthTest extends HostTestBase {

    private MainActivity host;

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    private void openTradeRow(int row, int frame) {
        host = startHost();
        tradeLogin(host, "10880001", "111111", "222222");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, row, 0);
        // idle lets the frame switch posted by the tap finish before the frame is checked.
        idle();
        assertEquals(frame, frame());
    }

    /** Opens the wealth menu (3042) of an account that may trade, once the menu shows again as checked. */
    private void openWealthMenu() {
        openTradeRow(16, 3042);
        await(() -> AppManager.getContainer().getCurrentFrame().getParam() != null);
    }

    private void openMenuRow(int menu, int row, int frame) {
        ((ListView) host.findViewById(menu)).performItemClick(null, row, 0);
        idle();
        assertEquals(frame, frame());
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    private TablePage page() {
        return (TablePage) host.findViewById(R.id.table_list).getParent();
    }

    private String cell(int row, int column) {
        // Each adapter item is a String[] of one table row, and column indexes into it.
        return ((String[]) page().simpleListAdapter.getItem(row))[column];
    }

    /** Taps a row of the page's list. */
    private void tapRow(int position) {
        // The row's own view is built and clicked, so the listener set on that view handles the
        // tap rather than the list's item click.
        page().simpleListAdapter.getView(position, null, page().listview).performClick();
        idle();
    }

    private static Dialog confirmDialog() {
        // The wait requires a showing dialog that has the OK button, since the latest dialog may
        // still be an earlier one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String messageDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : dialog.findViewById(R.id.message_dialog_content);
        // With no dialog or no content view the text is empty, so await can poll this without a
        // null check.
        return content == null ? "" : content.getText().toString();
    }

    /** Picks a row in the drop-down that a tap on a selector opens. */
    private void pick(int selector, int row, Supplier<PopupList> popup) {
        host.findViewById(selector).performClick();
        ((ListView) popup.get().getContentView()).performItemClick(null, row, 0);
        idle();
    }

    @Test
    public void aMoneyFundCodeShowsWhatCanBeRedeemedAndAnAmountWithinItRedeems() {
        openTradeRow(15, 2678);
        openMenuRow(R.id.hbjj_menu, 1, 2679);
        type(R.id.rzrq_code, "000009");
        // The code lookup fills the available shares; redeeming 1000 of 50000 leaves 49000 in the
        // first row's third cell.
        await(() -> text(R.id.rzrq_state).equals("可赎回50000份"));
        assertEquals("易方达天天理财A", text(R.id.rzrq_name));
        type(R.id.rzrq_amount, "1000");
        host.findViewById(R.id.rzrq_submit).performClick();
        confirmDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        await(() -> "赎回委托已提交：1000份".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> page().simpleListAdapter.getCount() == 2 && "49000".equals(cell(0, 2)));
    }

    @Test
    public void anAccountNotYetQualifiedSignsTheAgreementFromTheTipAndThenSeesTheMenu() {
        host = startHost();
        // Account 10880003 is not yet qualified, so opening row 16 shows the jhlc_tip alert
        // instead of the menu.
        tradeLogin(host, "10880003", "555555", "666666");
        ((ListView) host.findViewById(R.id.weituo_first_page)).performItemClick(null, 16, 0);
        await(() -> alertMessage().equals(context.getString(R.string.jhlc_tip)));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // Accepting the tip opens frame 2642 for the agreement.
        assertEquals(2642, frame());
        await(() -> text(R.id.jhlc_agreement_text).startsWith("集合资产管理计划理财协议"));
        host.findViewById(R.id.jhlc_agreement_sign).performClick();
        // Signing returns to menu frame 3042, and a non-null param there is the same signal
        // openWealthMenu waits for.
        await(() -> frame() == 3042 && AppManager.getContainer().getCurrentFrame().getParam() != null);
    }

    @Test
    public void confirmingOnAWealthOrderWithdrawsIt() {
        openWealthMenu();
        openMenuRow(R.id.jhlc_menu, 1, 3043);
        await(() -> page().simpleListAdapter.getCount() == 1);
        tapRow(0);
        // The tap asks for confirmation, and accepting it withdraws order J001; the list then
        // empties.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        await(() -> alertMessage().equals("理财委托J001撤单成功"));
        await(() -> page().simpleListAdapter.getCount() == 0);
    }

    @Test
    public void anEditedCashContractKeepsItsNewValues() {
        openWealthMenu();
        openMenuRow(R.id.jhlc_menu, 2, 3044);
        // The contract page first shows the jhlc_has_contract alert, which must be accepted before
        // row 0 can be tapped.
        await(() -> alertMessage().equals(context.getString(R.string.jhlc_has_contract)));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // Tapping the row loads contract C001 into the form for editing.
        tapRow(0);
        assertEquals("C001", text(R.id.jhlc_contract_id));
        type(R.id.jhlc_contract_name, "现金增利合约二期");
        type(R.id.jhlc_contract_end, "20271231");
        host.findViewById(R.id.rzrq_submit).performClick();
        // The first positive press confirms the save, and the second dismisses the result alert.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        await(() -> alertMessage().equals("现金合约C001已保存"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        await(() -> "现金增利合约二期".equals(cell(0, 1)) && "20271231".equals(cell(0, 3)));
        // After the save the form is cleared, while the new name and end date show in the first
        // row's cells.
        assertEquals("", text(R.id.jhlc_contract_id));
    }

    @Test
    public void movingFundsMovesTheCashAndMoreThanTheSourceHoldsGetsTheServersMessage() {
        openTradeRow(17, 3064);
        await(() -> page().simpleListAdapter.getCount() == 2);
        zjZjdb zjdb = (zjZjdb) page();
        // Row 0 of the drop-down becomes the source and row 1 the target.
        pick(R.id.zj_source, 0, () -> zjdb.popupList);
        pick(R.id.zj_target, 1, () -> zjdb.popupList);
        // 200000 exceeds the source's 100000.00, and the server's refusal is shown as the message.
        type(R.id.rzrq_amount, "200000");
        host.findViewById(R.id.rzrq_submit).performClick();
        confirmDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        await(() -> messageDialog().equals("转出账户可用资金不足，可用100000.00元"));
        // ok_btn closes the message dialog before the retry.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        type(R.id.rzrq_amount, "1000");
        host.findViewById(R.id.rzrq_submit).performClick();
        confirmDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        await(() -> messageDialog().equals("资金调拨成功"));
        // Moving 1000 leaves the source at 100000.00 − 1000 = 99000.00, and the target row reads
        // 6000.00.
        await(() -> "99000.00".equals(cell(0, 2)) && "6000.00".equals(cell(1, 2)));
    }

    @Test
    public void aCodeShowsNameAvailableAndMaximumAndAnAmountWithinItMovesTheSharesAndAnUnknownCodeIsRefused() {
        openTradeRow(18, 3065);
        await(() -> page().simpleListAdapter.getCount() == 1);
        zjGfdb gfdb = (zjGfdb) page();
        type(R.id.rzrq_code, "999999");
        // An unknown code is refused with a message dialog naming the code.
        await(() -> messageDialog().equals("没有这只证券：999999"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        type(R.id.rzrq_code, "600036");
        // Code 600036 fills the name, 1000 shares available and a maximum of 1000.
        await(() -> text(R.id.gfdb_max).equals("最大可调1000股"));
        assertEquals("招商银行", text(R.id.rzrq_name));
        assertEquals("可用1000股", text(R.id.rzrq_state));
        pick(R.id.zj_target, 1, () -> gfdb.popupList);
        type(R.id.rzrq_amount, "300");
        host.findViewById(R.id.rzrq_submit).performClick();
        confirmDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        await(() -> messageDialog().equals("股份调拨成功"));
        // Moving 300 of 1000 leaves 700 in the first row's third cell.
        await(() -> "700".equals(cell(0, 2)));
    }
}
