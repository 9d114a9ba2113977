/*
 * Single-choice dialog handler shared by two option lists on the page, told apart by choiceKind. A
 * tapped row stores its index on the page, stores that row's value (stock code or date), and
 * writes the row's name into the matching view. The same listener then asks for a stock query when
 * the stored code is six characters, and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointChoiceListener implements DialogInterface.OnClickListener {
	private int selectedIndex;
	/**
	 * 1 selects the first option list (stock code), 2 the second (date); any other value updates
	 * nothing but still runs the query check and dismiss.
	 */
	private int choiceKind;
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointChoiceListener(RzrqZrtYyjrAppointSecurities securities, int selectedIndex, int choiceKind) {
		this.securities = securities;
		this.selectedIndex=selectedIndex;
		this.choiceKind=choiceKind;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Row taps give 0 or more; the dialog's fixed buttons give negative constants, so those
		// clicks fall through and leave the dialog open.
		if (which >= 0) {
			this.selectedIndex = which;
			switch (choiceKind) {
				case 1:
					// The index is stored first because the value and name lookups below read it
					// back from the page, not from selectedIndex.
					RzrqZrtYyjrAppointSecurities.setFirstOptionIndex(this.securities
							, this.selectedIndex);
					RzrqZrtYyjrAppointSecurities.setStockCode(this.securities
							, RzrqZrtYyjrAppointSecurities.getFirstOptionValues()[RzrqZrtYyjrAppointSecurities.getFirstOptionIndex(this.securities)]);
					RzrqZrtYyjrAppointSecurities.getFirstOptionView(this.securities)
						.setText(RzrqZrtYyjrAppointSecurities.getFirstOptionNames()[RzrqZrtYyjrAppointSecurities.getFirstOptionIndex(
							this.securities)]);
					break;
				case 2:
					RzrqZrtYyjrAppointSecurities.setSecondOptionIndex(this.securities
							, this.selectedIndex);
					RzrqZrtYyjrAppointSecurities.setSelectedDate(this.securities
							, RzrqZrtYyjrAppointSecurities.getSecondOptionValues()[RzrqZrtYyjrAppointSecurities.getSecondOptionIndex(
							this.securities)]);
					RzrqZrtYyjrAppointSecurities.getSecondOptionView(this.securities)
						.setText(RzrqZrtYyjrAppointSecurities.getSecondOptionNames()[RzrqZrtYyjrAppointSecurities.getSecondOptionIndex(
							this.securities)]);
					break;
			}
			// The check runs after either kind of choice: a stored code "600000" triggers the
			// query, while null or "60000" triggers nothing.
			if (RzrqZrtYyjrAppointSecurities.getStockCode(securities) != null && RzrqZrtYyjrAppointSecurities.getStockCode(securities).length() == 6) {
				RzrqZrtYyjrAppointSecurities.requestStock(securities, RzrqZrtYyjrAppointSecurities.getStockCode(securities), 8);
			}
			dialog.dismiss();
		}
	}
}
