/*
 * After each edit, the whole field is tested with the transaction's own code check. A match is
 * sent on as a stock with only its code set.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * Looks up a NEEQ code as soon as all six digits are typed.
 */
public class CodeTextWatcher implements TextWatcher {

    final XinSBTransaction transaction;

    public CodeTextWatcher(XinSBTransaction transaction) {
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
        // Fires on every edit that leaves a matching code, so typing the same code again selects
        // it again.
        if (transaction.isXinSBStockCode(s.toString())) {
            transaction.notifySelectStock(new StockInfo(null, s.toString()));
        }
    }
}
