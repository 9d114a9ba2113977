package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

/**
 * Stores the picked start date on the query in display and request forms and shows the display
 * form.
 */
public class ListQueryStartDateListener  implements DatePickerDialog.OnDateSetListener {
	final RzrqZrtYyjrListQuery query;

	public ListQueryStartDateListener(RzrqZrtYyjrListQuery p1) {
		this.query = p1;
	}

	@Override
	public void onDateSet(DatePicker p1, int p2, int p3, int p4) {
		// Month p3 is zero-based as DatePicker gives it; the formatters receive it unchanged.
		RzrqZrtYyjrListQuery.setStartDisplayDate(this.query
				, RzrqZrtYyjrListQuery.formatDisplayDate(this.query, p2, p3, p4));
		RzrqZrtYyjrListQuery.setStartRequestDate(this.query
				, RzrqZrtYyjrListQuery.formatRequestDate(this.query, p2, p3, p4));
		RzrqZrtYyjrListQuery.getStartDateView(this.query)
			.setText(RzrqZrtYyjrListQuery.getStartDisplayDate(this.query));
	}
}
