/*
 * Robolectric tests of two screens reached from the trade home. Each test starts the host
 * activity, logs in to trading with fixed credentials and clicks a row of the home list. It then
 * checks the frame id that opens, fills the screen's date fields and presses query. The list fills
 * only when the answer arrives, so its count is polled with await rather than read once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WeituoRecordsTest extends HostTestBase {

    /**
     * Set by openTradeRow, so every test must call that first.
     */
    private MainActivity host;

    /** Logs in to trading and opens a row of the trade home. */
    private void openTradeRow(int row, int frame) {
        host = startHost();
        tradeLogin(host, "10880001", "111111", "222222");
        ListView home = host.findViewById(R.id.weituo_first_page);
        // The click passes no row view, position row and id 0. idle() lets the queued frame switch
        // run before the frame id is read.
        home.performItemClick(null, row, 0);
        idle();
        assertEquals(frame, AppManager.getContainer().getCurrentFrame().getFrameId());
    }

    /**
     * Both fields take yyyyMMdd text; the caller waits for the outcome itself.
     */
    private void queryHistory(String start, String end) {
        ((EditText) host.findViewById(R.id.history_start_time_edit)).setText(start);
        ((EditText) host.findViewById(R.id.history_end_time_edit)).setText(end);
        host.findViewById(R.id.history_query_btn).performClick();
    }

    @Test
    public void historyListsTheAccountsDealsInTheRangeAndARangeOverThirtyDaysIsRefused() {
        openTradeRow(0, 2611);
        ListView list = host.findViewById(R.id.history_list);
        queryHistory("20261201", "20261210");
        await(() -> list.getAdapter().getCount() == 2);
        // Rows are String[]: column 0 holds the security name and column 6 the direction.
        String[] first = (String[]) list.getAdapter().getItem(0);
        assertEquals("招商银行", first[0]);
        assertEquals("买入", first[6]);

        // Nine days were answered above; this thirty-nine-day range must raise the
        // date_range_too_big alert instead.
        queryHistory("20261101", "20261210");
        idle();
        assertEquals(context.getString(R.string.date_range_too_big), alertMessage());

        // A cleared date field offers today in its picker.
        EditText start = host.findViewById(R.id.history_start_time_edit);
        // Emptying the field makes the picker fall back to today, so only its year is compared.
        start.setText("");
        start.performClick();
        assertEquals(LocalDate.now().getYear(), ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getYear());
    }

    @Test
    public void transferRecordsListTheAccountsTransfersInThePickedRange() {
        openTradeRow(1, 2621);
        ListView list = host.findViewById(R.id.list_base_list);
        // pickDate takes a one-based month here: 11 shows as "-11-" in the field.
        pickDate(host.findViewById(R.id.start_time_img), 2026, 11, 1);
        assertEquals("2026-11-01", ((EditText) host.findViewById(R.id.start_time_edit)).getText().toString());
        host.findViewById(R.id.query_button).performClick();
        await(() -> list.getAdapter().getCount() == 3);
        assertTrue(((String[]) list.getAdapter().getItem(0))[0].startsWith("20261130"));
    }
}
