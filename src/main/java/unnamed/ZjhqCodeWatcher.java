/*
 * Watches the stock-code field of RzrqZxZjhq and keeps two of the host's flags in step: incomplete
 * and query-pending. beforeTextChanged passes the old text to the host. afterTextChanged reads the
 * current text back from the host's code input rather than from the Editable it receives. When the
 * code has six characters and a query is pending, it clears the flag, queries the code with 7 and
 * applies it, so each run of typing up to six characters fires at most one query.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

/**
 * Flags codes that are too short, and queries once when the code reaches six characters.
 */
public class ZjhqCodeWatcher implements TextWatcher {

    final RzrqZxZjhq host;

    public ZjhqCodeWatcher(RzrqZxZjhq host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence text, int indexStart, int replacementLength, int indexEnd) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int indexStart, int replacementLength, int indexEnd) {
        // Runs before the edit is applied, so the host receives the old text.
        RzrqZxZjhq.saveTextBeforeChange(host, text.toString());
    }

    @Override
    public void afterTextChanged(Editable text) {

        // A null text skips every check and leaves both flags as they were.
        if (RzrqZxZjhq.getCodeInput(host).getText() != null) {

            String s = RzrqZxZjhq.getCodeInput(host).getText().toString();

            // The incomplete flag is set for 1 to 5 characters and never cleared here.
            if (s.length() > 0 && s.length() < 6)
                RzrqZxZjhq.setCodeIncomplete(host, true);

            // Any length below six, including empty, makes the next six-character code query
            // again.
            if (s.length() < 6)
                RzrqZxZjhq.setQueryPending(host, true);

            // A complete six-character code triggers a single query
            if (s.length() == 6 && RzrqZxZjhq.isQueryPending(host)) {
                // The flag is cleared before querying, so more typing fires nothing until the text
                // drops below six. For example, "600000" queries once, "6000001" does nothing, and
                // deleting back to "60000" arms the query again.
                RzrqZxZjhq.setQueryPending(host, false);

                RzrqZxZjhq.queryCode(host, s, 7);
                RzrqZxZjhq.applyStockCode(host, s);
            }
        }
    }
}
