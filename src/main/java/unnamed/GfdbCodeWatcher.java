/*
 * Once the zjGfdb code field holds exactly six characters, resets the stock display and fires two
 * lookups for that code. Shorter text only marks the owner as editing, and longer text does
 * nothing. Any change that leaves exactly six characters starts a fresh round.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.zjGfdb;

/**
 * 证券代码输入框 TextWatcher
 */
public class GfdbCodeWatcher implements TextWatcher {
    final zjGfdb owner;

    public GfdbCodeWatcher(zjGfdb owner) {
        this.owner = owner;
    }

    public void afterTextChanged(Editable e) {
        if (zjGfdb.getCodeInput(this.owner).getText() != null) {
            String code = zjGfdb.getCodeInput(this.owner).getText().toString();
            if (code.length() < 6) {
                zjGfdb.setEditing(this.owner, true);
            }
            if (code.length() == 6) {

                zjGfdb.getStockNameView(this.owner).setText("");
                zjGfdb.getAvailableView(this.owner).setText("");
                zjGfdb.getMaxView(this.owner).setText("");
                zjGfdb.setSelectedIndex(this.owner, 0);
                zjGfdb.clearStockInfo(this.owner);
                zjGfdb.setEditing(this.owner, false);
                // Both requests need the owner's control value under id 4491; without it the
                // fields stay cleared and nothing is sent.
                String value = zjGfdb.getCtrlValue(this.owner, "4491");
                if (value != null) {
                    AppManager.sendRequest(3065, 1804, zjGfdb.instanceIdOf(this.owner), value);
                    // For code 600000 this yields ctrlcount=1, ctrlid_0=2102 and
                    // ctrlvalue_0=600000 on separate lines.
                    String request = "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code;
                    AppManager.sendRequestWithListener(3064, 20520, zjGfdb.instanceIdOf(this.owner), request, this.owner, false);
                }
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }
}
