/*
 * Receives the start date picked in a DatePickerDialog for a RzrqJcSettledContractQuery. It
 * formats the date twice, once as display text and once as the request value, and stores both on
 * the query. It then shows the stored display text in the start-date view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqJcSettledContractQuery;

public class RzrqJcSettledContractQueryStartDateListener implements DatePickerDialog.OnDateSetListener {
    final RzrqJcSettledContractQuery query;

    public RzrqJcSettledContractQueryStartDateListener(final RzrqJcSettledContractQuery query) {
        this.query = query;
    }

    /**
     * The month from DatePicker counts from 0, and both format helpers receive it unchanged.
     */
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        RzrqJcSettledContractQuery.setStartDateText(this.query, RzrqJcSettledContractQuery.formatDisplayDate(this.query, year, month, dayOfMonth));
        RzrqJcSettledContractQuery.setStartDate(this.query, RzrqJcSettledContractQuery.formatRequestDate(this.query, year, month, dayOfMonth));
        // The text is read back from the query rather than from the formatter, so the view and the
        // stored value always match.
        RzrqJcSettledContractQuery.getStartDateView(this.query).setText(RzrqJcSettledContractQuery.getStartDateText(this.query));
    }
}
