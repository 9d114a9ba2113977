/*
 * Exercises the securities-lending pages under the margin menu: submitting a lending intent,
 * querying eligible codes, cancelling an order and extending an agreement. open starts the host,
 * opens a menu row through the base helper and checks the frame it reaches. page, row, shownDialog
 * and pickInAlert read the table page and drive dialogs, and each waits or idles so that replies
 * and posted UI work have landed before the asserts run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqJcTyzq;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LendingTest extends HostTestBase {

    private MainActivity host;

    private void open(int row, int frame) {
        host = startHost();
        openMarginRow(host, row);
        assertEquals(frame, AppManager.getContainer().getCurrentFrame().getFrameId());
    }

    private TablePage page() {
        // The table page is found as the parent of its list view.
        ViewParent parent = host.findViewById(R.id.table_list).getParent();
        return (TablePage) parent;
    }

    private String[] row(int position) {
        // Each adapter item is a row of column strings.
        return (String[]) page().simpleListAdapter.getItem(position);
    }

    private static Dialog shownDialog() {
        // Requiring the latest dialog to be showing, not just present, keeps an earlier dismissed
        // dialog from being taken for the new one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row of the latest alert dialog's list. */
    private static void pickInAlert(int position) {
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void anIntentOrderWithItsTermRateAndAmountIsSubmittedAndListed() {
        open(12, 3150);
        ((EditText) host.findViewById(R.id.rzrq_code)).setText("600036");
        TextView state = host.findViewById(R.id.rzrq_state);
        await(() -> state.getText().toString().equals("招商银行：可出借3000股，参考费率1.80%"));
        host.findViewById(R.id.rzrq_option1).performClick();
        idle();
        // Position 2 in the term list selects the 28-day term, which the positive button then
        // confirms.
        pickInAlert(2);
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals("28天", ((TextView) host.findViewById(R.id.rzrq_option1)).getText().toString());
        host.findViewById(R.id.rzrq_option2).performClick();
        idle();
        pickInAlert(0);
        ((EditText) host.findViewById(R.id.rzrq_price)).setText("1.80");
        ((EditText) host.findViewById(R.id.rzrq_amount)).setText("1000");
        host.findViewById(R.id.rzrq_submit).performClick();
        shownDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        await(() -> alertMessage().equals("出借意向委托已提交，编号9101"));
        await(() -> page().simpleListAdapter.getCount() == 3);
        // Columns 0, 3, 4, 5 and 6 of the new third row hold the order number, term, rate, amount
        // and status, joined by spaces so one comparison covers them all.
        assertEquals("9101 28 1.80 1000 已报", String.join(" ", row(2)[0], row(2)[3], row(2)[4], row(2)[5], row(2)[6]));
    }

    @Test
    public void anEligibleCodeListsItsRowAndAnUnknownOneGetsTheEmptyNotice() {
        open(13, 3151);
        EditText code = host.findViewById(R.id.rzrq_code);
        code.setText("600036");
        await(() -> page().simpleListAdapter.getCount() == 1);
        assertEquals("招商银行", row(0)[1]);
        code.setText("601318");
        // An unknown code gets a toast with the resource string's text, and the list must be
        // emptied rather than keep the earlier row.
        await(() -> context.getString(R.string.rzrq_financing_mark_alert_query4).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, page().simpleListAdapter.getCount());
    }

    @Test
    public void confirmingOnAnOrderRowCancelsItAndItLeavesTheList() {
        open(14, 3153);
        await(() -> page().simpleListAdapter.getCount() == 1);
        ((ListView) host.findViewById(R.id.table_list)).getChildAt(1).performClick();
        shownDialog().findViewById(R.id.rzrq_dialog_confirm).performClick();
        await(() -> alertMessage().equals("撤单成功，编号9001"));
        await(() -> page().simpleListAdapter.getCount() == 0);
    }

    @Test
    public void theChosenAgreementIsExtendedAndItsNoticeShown() {
        open(15, 3152);
        RzrqJcTyzq page = (RzrqJcTyzq) host.findViewById(R.id.rzrq_state).getParent();
        // The popup's agreement list fills in later, so each poll opens the popup, counts its
        // items and dismisses it so the next click opens it fresh. The loop ends once two
        // agreements are listed.
        await(() -> {
            host.findViewById(R.id.rzrq_option1).performClick();
            ListView agreements = (ListView) RzrqJcTyzq.getPopupList(page).getContentView();
            boolean loaded = agreements.getCount() == 2;
            RzrqJcTyzq.getPopupList(page).dismiss();
            return loaded;
        });
        host.findViewById(R.id.rzrq_option1).performClick();
        ListView agreements = (ListView) RzrqJcTyzq.getPopupList(page).getContentView();
        // A null view is passed; only the position 0 matters for picking the first agreement.
        agreements.performItemClick(null, 0, 0);
        idle();
        assertTrue(((TextView) host.findViewById(R.id.rzrq_state)).getText().toString().endsWith("20261220，未到期"));
        host.findViewById(R.id.rzrq_submit).performClick();
        shownDialog().findViewById(R.id.identify_submit).performClick();
        await(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_content)) != null
                && "协议A001已展期至20270117".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_content)).getText().toString()));
    }
}
