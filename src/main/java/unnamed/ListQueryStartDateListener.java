/*
 * Date picker callback for the start of the list query's date range. It stores the chosen day as a
 * display string and as a request string from the query's formatters, then shows the display
 * string in the start date view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

public class ListQueryStartDateListener  implements DatePickerDialog.OnDateSetListener {
	final RzrqZrtYyjrListQuery query;

	public ListQueryStartDateListener(RzrqZrtYyjrListQuery query) {
		this.query = query;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// Month month is zero-based as DatePicker gives it; the formatters receive it unchanged.
		RzrqZrtYyjrListQuery.setStartDisplayDate(this.query
				, RzrqZrtYyjrListQuery.formatDisplayDate(this.query, year, month, dayOfMonth));
		RzrqZrtYyjrListQuery.setStartRequestDate(this.query
				, RzrqZrtYyjrListQuery.formatRequestDate(this.query, year, month, dayOfMonth));
		// Reads the stored display string back, so the view and the stored start date always
		// match.
		RzrqZrtYyjrListQuery.getStartDateView(this.query)
			.setText(RzrqZrtYyjrListQuery.getStartDisplayDate(this.query));
	}
}
