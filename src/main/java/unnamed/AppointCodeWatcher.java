/*
 * Text watcher on the stock code input that queries each new six-character code once. needQuery is
 * the shared flag: it is armed while the code is shorter than six characters and is disarmed when
 * the query is sent.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointCodeWatcher implements TextWatcher {
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointCodeWatcher(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Keeps the text as it was before each edit on the page.
		RzrqZrtYyjrAppointSecurities.setTextBeforeChange(this.securities, s.toString());
	}

	public void afterTextChanged(Editable s) {
		// Reads the input view rather than s; a null text becomes "", and empty input leaves the
		// stored code and flag unchanged.
		String tempCode = RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities).getText() == null ? "" : RzrqZrtYyjrAppointSecurities.getStockCodeInput(this.securities).getText().toString();
		if (tempCode != null && tempCode.length() > 0) {
			RzrqZrtYyjrAppointSecurities.setStockCode(this.securities, tempCode);
			// Typing "60051" arms needQuery. Adding "8" gives "600518", which sends one query.
			if (RzrqZrtYyjrAppointSecurities.getStockCode(this.securities).length() < 6) {
				RzrqZrtYyjrAppointSecurities.setNeedQuery(this.securities, true);
				return;
			}
			// Disarming before the request stops later edits that keep six characters from
			// querying again. Codes longer than six do nothing.
			if (RzrqZrtYyjrAppointSecurities.getStockCode(this.securities).length() == 6 && RzrqZrtYyjrAppointSecurities.isNeedQuery(this.securities)) {
				RzrqZrtYyjrAppointSecurities.setNeedQuery(this.securities, false);
				RzrqZrtYyjrAppointSecurities.setQueriedCode(this.securities
						, RzrqZrtYyjrAppointSecurities.getStockCode(this.securities));
				RzrqZrtYyjrAppointSecurities.requestStock(this.securities, RzrqZrtYyjrAppointSecurities.getStockCode(this.securities), 8);
			}
		}
	}
}
