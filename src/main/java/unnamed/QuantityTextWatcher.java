/*
 * Watches an amount input and removes a leading zero after each edit; the before-change and
 * on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * Keeps a typed amount to digits without leading zeros.
 */
public class QuantityTextWatcher implements TextWatcher {

    final XinSBTransaction transaction;

    public QuantityTextWatcher(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A length above 1 keeps a lone 0. Deleting changes the text again, which calls this
        // method again, so 007 becomes 07 and then 7.
        if (s.length() > 1 && s.charAt(0) == '0') {
            s.delete(0, 1);
        }
    }
}
