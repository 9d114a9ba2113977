/*
 * Watches the stock code field and fires lookups once the code reaches six characters. A
 * needRequest flag on the component ensures each arrival at six fires only once.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqInputWatcher implements TextWatcher {

	final RzrqZxMqhq mqhq;

	public ZxMqhqInputWatcher(RzrqZxMqhq parent) {
		mqhq = parent;
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int j, int k) {

	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int j,
			int k) {
		RzrqZxMqhq.setTextBeforeChange(mqhq, charSequence.toString());
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String s = "";
		// Reads the code field itself, not the editable passed in; an empty field leaves the
		// stored code unchanged.
		if (RzrqZxMqhq.getCodeEdit(mqhq).getText() == null) {
			s = "";
		} else {
			s = RzrqZxMqhq.getCodeEdit(mqhq).getText().toString();
		}
		if (s != null && s.length() > 0) {
			RzrqZxMqhq.setCode(mqhq, s);
			// Typing "60000" arms the flag, and the sixth digit disarms it and runs the three
			// calls in order. At seven or more characters nothing fires or re-arms until the code
			// drops below six.
			if (RzrqZxMqhq.getCode(mqhq).length() < 6) {
				RzrqZxMqhq.setNeedRequest(mqhq, true);
			} else if (RzrqZxMqhq.getCode(mqhq).length() == 6
					&& RzrqZxMqhq.isNeedRequest(mqhq)) {
				RzrqZxMqhq.setNeedRequest(mqhq, false);
				RzrqZxMqhq.onCodeEntered(mqhq,
						RzrqZxMqhq.getCode(mqhq));
				RzrqZxMqhq.requestByCode(mqhq,
						RzrqZxMqhq.getCode(mqhq), 8);
				RzrqZxMqhq.queryByCode(mqhq, RzrqZxMqhq.getCode(mqhq));
			}
		}
	}

}
