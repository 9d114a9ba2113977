/*
 * Validates the XinSBYXDCX code field as it changes and starts a stock query when a full code is
 * entered. The text from before each edit is saved with setLastText. afterTextChanged reads the
 * field directly rather than its Editable argument.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

/**
 * 证券代码输入框 TextWatcher
 */
public class StockCodeWatcher implements TextWatcher {
    final XinSBYXDCX owner;

    public StockCodeWatcher(XinSBYXDCX owner) {
        this.owner = owner;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        XinSBYXDCX.setLastText(this.owner, s.toString());
    }

    public void afterTextChanged(Editable editable) {
        String code;
        // A null field is treated as empty text, which leads to no action.
        if (XinSBYXDCX.getCodeInput(this.owner).getText() == null) {
            code = "";
        } else {
            code = XinSBYXDCX.getCodeInput(this.owner).getText().toString();
        }
        if (code != null && code.length() > 0) {
            if (this.owner.isDigital(code)) {
                // A partial code of one to five characters that CodeChecker rejects shows the
                // no-result notice, since all three length branches act alike.
                if (code.length() < 6) {
                    XinSBYXDCX.setEditing(this.owner, true);
                    if ((code.length() == 1) && (!CodeChecker.isValidCode(code))) {
                        XinSBYXDCX.showNoResult(this.owner);
                    } else if ((code.length() == 2) && (!CodeChecker.isValidCode(code))) {
                        XinSBYXDCX.showNoResult(this.owner);
                    } else if ((code.length() > 2) && (!CodeChecker.isValidCode(code))) {
                        XinSBYXDCX.showNoResult(this.owner);
                    }
                } else if ((this.owner.isXinSBStockCode(code)) && (XinSBYXDCX.canQuery(this.owner))) {
                    XinSBYXDCX.setEditing(this.owner, false);
                    XinSBYXDCX.setStockCode(this.owner, code);
                    XinSBYXDCX.queryStock(this.owner, code, 1);
                } else {
                    XinSBYXDCX.showNoResult(this.owner);
                }
            } else if (code.length() >= 6) {
                XinSBYXDCX.showNoResult(this.owner);
            }
        }
    }
}
