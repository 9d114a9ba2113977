package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

/**
 * Stores the picked end date on the query in display and request forms and shows the display form.
 */
public class ListQueryEndDateListener implements DatePickerDialog.OnDateSetListener {
	final RzrqZrtYyjrListQuery query;

	public ListQueryEndDateListener(RzrqZrtYyjrListQuery p1) {
		this.query = p1;
	}

	@Override
	public void onDateSet(DatePicker p1, int p2, int p3, int p4) {
		// Month p3 is zero-based as DatePicker gives it; the formatters receive it unchanged.
		RzrqZrtYyjrListQuery.setEndDisplayDate(this.query
				, RzrqZrtYyjrListQuery.formatDisplayDate((this.query), p2, p3, p4));
		RzrqZrtYyjrListQuery.setEndRequestDate(this.query
				, RzrqZrtYyjrListQuery.formatRequestDate(this.query, p2, p3, p4));
		RzrqZrtYyjrListQuery.getEndDateView(this.query)
			.setText(RzrqZrtYyjrListQuery.getEndDisplayDate(this.query));
	}
}
