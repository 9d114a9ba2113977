/*
 * Text watcher on an order price field; only afterTextChanged acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * Keeps a typed price to the three decimals that an order takes.
 */
public class PriceTextWatcher implements TextWatcher {

    final XinSBTransaction transaction;

    public PriceTextWatcher(XinSBTransaction transaction) {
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
        // Only the first '.' counts; text without one is left whole.
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot - 1 > 3) {
            // Example: "12.34567" has its dot at 2 and 5 decimals, so delete(6, 8) leaves
            // "12.345". The delete fires this watcher again, which then finds 3 decimals and
            // stops.
            s.delete(dot + 4, s.length());
        }
    }
}
