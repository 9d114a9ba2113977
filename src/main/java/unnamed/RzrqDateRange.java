/*
 * Sets up a date range bar. The constructor finds the two date views, fills them with today and
 * the day 30 days back, and opens a date dialog seeded with the stored day when either view is
 * tapped. The dialogs report to the caller's listeners; nothing here updates the stored days or
 * the views after a pick. requestText builds the query's control text from the two stored days.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.Calendar;

/**
 * The date range bar of the margin queries (rzrq_date_bar): a start and an end day, each picked
 * in a date dialog, and the query button; the days as sent (ctrl 36633, 36634) and as shown.
 */
public class RzrqDateRange {

    public final TextView startView;
    public final TextView endView;
    public String startDate;
    public String endDate;
    public String startText;
    public String endText;

    public RzrqDateRange(View page, DatePickerDialog.OnDateSetListener start, DatePickerDialog.OnDateSetListener end,
            View.OnClickListener query) {
        startView = (TextView) page.findViewById(R.id.rzrq_start_date);
        endView = (TextView) page.findViewById(R.id.rzrq_end_date);
        Calendar day = Calendar.getInstance();
        endDate = requestDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        endView.setText(displayDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        // Calendar.add crosses month and year bounds, so the start may fall in the previous month
        // or year.
        day.add(Calendar.DATE, -30);
        startDate = requestDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        startView.setText(displayDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        // The lambdas read startDate and endDate at tap time, so a dialog opens on whatever day is
        // stored then.
        startView.setOnClickListener(v -> pick(page, start, startDate));
        endView.setOnClickListener(v -> pick(page, end, endDate));
        page.findViewById(R.id.rzrq_query).setOnClickListener(query);
    }

    private static void pick(View page, DatePickerDialog.OnDateSetListener listener, String date) {
        // The stored text is yyyyMMdd, and the dialog takes a month that counts from 0, so
        // characters 4 and 5 are reduced by 1: 07 becomes 6.
        new DatePickerDialog(page.getContext(), listener, Integer.parseInt(date.substring(0, 4)),
                Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6))).show();
    }

    /** The request text of the range. */
    public String requestText() {
        return "ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=" + startDate + "\nctrlid_1=36634\nctrlvalue_1=" + endDate;
    }

    /** A day as shown, yyyy-MM-dd; the month counts from 0. */
    public static String displayDate(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }

    /** A day as sent, yyyyMMdd; the month counts from 0. */
    public static String requestDate(int year, int month, int day) {
        return String.format("%04d%02d%02d", year, month + 1, day);
    }
}
