/*
 * Date picker callback for the end of the list query's date range. It stores the chosen day as a
 * display string and as a request string from the query's formatters, then shows the display
 * string in the end date view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

public class ListQueryEndDateListener implements DatePickerDialog.OnDateSetListener {
	final RzrqZrtYyjrListQuery query;

	public ListQueryEndDateListener(RzrqZrtYyjrListQuery query) {
		this.query = query;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// Month month is zero-based as DatePicker gives it; the formatters receive it unchanged.
		RzrqZrtYyjrListQuery.setEndDisplayDate(this.query
				, RzrqZrtYyjrListQuery.formatDisplayDate((this.query), year, month, dayOfMonth));
		RzrqZrtYyjrListQuery.setEndRequestDate(this.query
				, RzrqZrtYyjrListQuery.formatRequestDate(this.query, year, month, dayOfMonth));
		// Reads the stored display string back, so the view and the stored end date always match.
		RzrqZrtYyjrListQuery.getEndDateView(this.query)
			.setText(RzrqZrtYyjrListQuery.getEndDisplayDate(this.query));
	}
}
