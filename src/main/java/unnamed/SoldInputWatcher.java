/*
 * TextWatcher whose only work is handing the text, as it stood before each change, to the host's
 * saveTextBeforeChange. Its other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldInputWatcher implements TextWatcher {

    final RzrqZxSecuritySold host;

    public SoldInputWatcher(RzrqZxSecuritySold host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence text, int indexStart, int replacementLength, int indexEnd) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int indexStart, int replacementLength, int indexEnd) {
        // This runs before the edit is applied, so the saved text is the value from before the
        // edit.
        RzrqZxSecuritySold.saveTextBeforeChange(host, text.toString());
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
