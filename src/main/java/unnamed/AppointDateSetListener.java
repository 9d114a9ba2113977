/*
 * Date picker callback that stores the chosen day twice on the page, as a display string and as a
 * request string built by the page's formatters. It then shows the display string in the page's
 * date view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointDateSetListener implements DatePickerDialog.OnDateSetListener {
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointDateSetListener(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// Month month is zero-based as DatePicker gives it; the formatters receive it unchanged.
		RzrqZrtYyjrAppointSecurities.setSelectedDate(
			this.securities
			, RzrqZrtYyjrAppointSecurities.formatDisplayDate(securities, year, month, dayOfMonth)
			);
		RzrqZrtYyjrAppointSecurities.setRequestDate(
			this.securities, 
			RzrqZrtYyjrAppointSecurities.formatRequestDate(securities, year, month, dayOfMonth)
			);
		// Reads the display string back from the page, so the view shows exactly what was stored.
		RzrqZrtYyjrAppointSecurities.getDateView(securities)
			.setText(RzrqZrtYyjrAppointSecurities.getSelectedDate(this.securities));
	}
}
