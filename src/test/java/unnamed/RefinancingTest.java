/*
 * Drives the margin menu's borrowing pages: reserving securities to borrow, choosing from the
 * bookable list, searching bookable codes, confirming appointments, applying to return a
 * borrowing, and the contract and credit queries. open starts a fresh host, stores it in host,
 * opens the page and asserts its frame, and the other helpers read that host, so open must run
 * first. Rows are read from the adapter of the TablePage that holds table_list, each row a String
 * array of columns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class RefinancingTest extends HostTestBase {

    /**
     * Set by open and replaced on every call, so inside a loop the helpers act on the latest host.
     */
    private MainActivity host;

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    /** Opens a row of the margin menu, or of the borrowing menu (2673) when borrowRow is not negative. */
    private void open(int marginRow, int borrowRow, int frame) {
        // A negative borrowRow stops at the margin row's page; otherwise that page must show the
        // borrowing menu so one of its rows can be clicked.
        host = startHost();
        openMarginRow(host, marginRow);
        if (borrowRow >= 0) {
            ((ListView) host.findViewById(R.id.rzrq_zrt_menu)).performItemClick(null, borrowRow, 0);
            idle();
        }
        assertEquals(frame, frame());
    }

    private TablePage page() {
        // Climbs the parents of table_list until it reaches the TablePage, so table_list must sit
        // inside one.
        android.view.ViewParent parent = host.findViewById(R.id.table_list).getParent();
        while (!(parent instanceof TablePage)) {
            parent = parent.getParent();
        }
        return (TablePage) parent;
    }

    private String[] row(int position) {
        return (String[]) page().simpleListAdapter.getItem(position);
    }

    private void type(int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    private void queryRange(int[] start, int[] end) {
        // Each array holds year, month and day for pickDate, and the query button then asks for
        // that range.
        pickDate(host.findViewById(R.id.rzrq_start_date), start[0], start[1], start[2]);
        pickDate(host.findViewById(R.id.rzrq_end_date), end[0], end[1], end[2]);
        host.findViewById(R.id.rzrq_query).performClick();
    }

    @Test
    public void aReservationIsListedAmongTheAppointmentsAndAnUnbookableCodeGetsTheServersMessage() {
        open(9, 1, 3130);
        type(R.id.rzrq_code, "601318");
        // A code that cannot be reserved brings the server's alert naming that code.
        await(() -> alertMessage().equals("该证券不可预约借入：601318"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);

        // A five-digit code is typed first, then the full six digits, after which the state line
        // shows the stock and the amount it may borrow.
        type(R.id.rzrq_code, "60003");
        type(R.id.rzrq_code, "600036");
        TextView state = host.findViewById(R.id.rzrq_state);
        await(() -> state.getText().toString().startsWith("招商银行：可借50000股"));
        pickDate(host.findViewById(R.id.rzrq_date), 2026, 12, 10);
        type(R.id.rzrq_amount, "3000");
        host.findViewById(R.id.rzrq_submit).performClick();
        await(() -> alertMessage().equals("预约借入已提交，编号7101"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);

        // Request 3122 opens the appointments. A range one day either side of the reserved date
        // lists only this reservation, with its number in column 0 and its amount in column 4.
        AppManager.dispatch(new RequestMessage(0, 3122));
        idle();
        queryRange(new int[] {2026, 12, 9}, new int[] {2026, 12, 11});
        await(() -> page().simpleListAdapter.getCount() == 1);
        assertEquals("7101", row(0)[0]);
        assertEquals("3000", row(0)[4]);
    }

    @Test
    public void theChoiceOffersTheServersBookableSecuritiesAndAPickedOneIsReserved() throws Exception {
        // Appending one row to the bookable securities file makes four options, with the appended
        // one last at index 3.
        Files.write(data.resolve("zrt_securities.csv"), "601398,工商银行,80000,2.20\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        open(9, 1, 3130);
        await(() -> RzrqZrtYyjrAppointSecurities.getFirstOptionNames().length == 4);
        host.findViewById(R.id.rzrq_option1).performClick();
        idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("工商银行", choice.getListView().getAdapter().getItem(3));
        shadowOf(choice).clickOnItem(3);
        TextView state = host.findViewById(R.id.rzrq_state);
        await(() -> state.getText().toString().startsWith("工商银行：可借80000股"));
        pickDate(host.findViewById(R.id.rzrq_date), 2026, 12, 10);
        type(R.id.rzrq_amount, "3000");
        host.findViewById(R.id.rzrq_submit).performClick();
        await(() -> alertMessage().equals("预约借入已提交，编号7101"));
    }

    @Test
    public void bookableSecuritiesListTheCodesBeginningWithTheDigits() {
        open(9, 2, 3131);
        // Codes are matched by their beginning: "6000" lists two rows, and the full "600519" only
        // the one named in column 1.
        type(R.id.rzrq_code, "6000");
        await(() -> page().simpleListAdapter.getCount() == 2);
        type(R.id.rzrq_code, "600519");
        await(() -> page().simpleListAdapter.getCount() == 1 && "贵州茅台".equals(row(0)[1]));
    }

    @Test
    public void confirmingAnAppointmentChangesItsState() {
        open(9, 3, 3122);
        queryRange(new int[] {2026, 12, 1}, new int[] {2026, 12, 31});
        await(() -> page().simpleListAdapter.getCount() == 2);
        // Column 5 holds the state. Clicking the list's child at index 1 opens the confirm dialog,
        // and after its ok the first row reads the new state.
        assertEquals("待确认", row(0)[5]);
        ((ListView) host.findViewById(R.id.table_list)).getChildAt(1).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        await(() -> alertMessage().equals("预约7001已确认"));
        await(() -> "已确认".equals(row(0)[5]));
    }

    @Test
    public void applyingToReturnABorrowingRecordsTheReturn() {
        open(9, 4, 3123);
        // There is one return candidate; after the ok the list is asked for again and ends empty.
        await(() -> page().simpleListAdapter.getCount() == 1);
        ((ListView) host.findViewById(R.id.table_list)).getChildAt(1).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // The list asked for again may answer with its own alert within one wait, so any alert shown counts.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog
                && "归还申请已提交，合约8001".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))));
        await(() -> page().simpleListAdapter.getCount() == 0);
    }

    @Test
    public void flowContractAndCreditSourceQueriesListTheirRowsForACode() {
        // Each pair is a margin row and the row count expected for 600036. The frame is 3139 plus
        // the margin row, so 5 gives 3144, 6 gives 3145 and 7 gives 3146.
        int[][] expected = {{5, 2}, {6, 1}, {7, 1}};
        for (int[] mode : expected) {
            open(mode[0], -1, 3139 + mode[0]);
            type(R.id.rzrq_code, "600036");
            await(() -> page().simpleListAdapter.getCount() == mode[1]);
            // The loading mark must be hidden once the rows are in.
            assertEquals(View.GONE, host.findViewById(R.id.rzrq_mark_loading).getVisibility());
        }
        // Checked after the loop, so it reads the page of the last pair, margin row 7.
        assertEquals("50000", row(0)[2]);
    }

    @Test
    public void settledContractsInARangeAreThoseSettledInIt() {
        open(10, -1, 3125);
        // Only the contract settled within the range is listed, number 8002.
        queryRange(new int[] {2026, 11, 15}, new int[] {2026, 12, 31});
        await(() -> page().simpleListAdapter.getCount() == 1);
        assertEquals("8002", row(0)[0]);
    }
}
