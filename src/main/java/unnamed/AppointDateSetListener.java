package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * Stores the picked date on the page in two forms and shows the display form.
 */
public class AppointDateSetListener implements DatePickerDialog.OnDateSetListener {
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointDateSetListener(RzrqZrtYyjrAppointSecurities p1) {
		this.securities = p1;
	}

	public void onDateSet(DatePicker p1, int p2, int p3, int p4) {
		// Month p3 is zero-based as DatePicker gives it; the formatters receive it unchanged.
		RzrqZrtYyjrAppointSecurities.setSelectedDate(
			this.securities
			, RzrqZrtYyjrAppointSecurities.formatDisplayDate(securities, p2, p3, p4)
			);
		RzrqZrtYyjrAppointSecurities.setRequestDate(
			this.securities, 
			RzrqZrtYyjrAppointSecurities.formatRequestDate(securities, p2, p3, p4)
			);
		// The view shows the display form, read back after it is stored.
		RzrqZrtYyjrAppointSecurities.getDateView(securities)
			.setText(RzrqZrtYyjrAppointSecurities.getSelectedDate(this.securities));
	}
}
