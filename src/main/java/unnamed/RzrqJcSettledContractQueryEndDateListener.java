/*
 * Receives the end date picked in a DatePickerDialog for a RzrqJcSettledContractQuery. It formats
 * the date twice, once as display text and once as the request value, and stores both on the
 * query. It then copies the stored display text into the end-date view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqJcSettledContractQuery;

public class RzrqJcSettledContractQueryEndDateListener implements DatePickerDialog.OnDateSetListener {
    final RzrqJcSettledContractQuery query;

    public RzrqJcSettledContractQueryEndDateListener(final RzrqJcSettledContractQuery query) {
        this.query = query;
    }

    /**
     * DatePicker reports month counting from 0, and the value is passed to both format helpers as
     * given.
     */
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        RzrqJcSettledContractQuery.setEndDateText(this.query, RzrqJcSettledContractQuery.formatDisplayDate(this.query, year, month, dayOfMonth));
        RzrqJcSettledContractQuery.setEndDate(this.query, RzrqJcSettledContractQuery.formatRequestDate(this.query, year, month, dayOfMonth));
        // The view reads the text back from the query, so it shows exactly what the first step
        // stored.
        RzrqJcSettledContractQuery.getEndDateView(this.query).setText(RzrqJcSettledContractQuery.getEndDateText(this.query));
    }
}
