/*
 * Watches the code field of a RzrqJcYxWeituo screen and sends one lookup request when the entry
 * reaches six characters. beforeTextChanged saves the prior text on the screen. afterTextChanged
 * turns the request flag back on whenever the text is shorter than six, so deleting and retyping a
 * character asks again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoCodeWatcher implements TextWatcher {
    final RzrqJcYxWeituo weituo;

    public RzrqJcYxWeituoCodeWatcher(final RzrqJcYxWeituo weituo) {
        this.weituo = weituo;
    }

    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        // Saves the text as it was before each edit, so the screen keeps the previous code.
        RzrqJcYxWeituo.setPreviousCode(this.weituo, charSequence.toString());
    }

    public void afterTextChanged(final Editable editable) {
        // The watcher reads the field itself rather than the editable argument.
        if (RzrqJcYxWeituo.getCodeEdit(this.weituo).getText() != null) {
            final String text = RzrqJcYxWeituo.getCodeEdit(this.weituo).getText().toString();
            // An entry of 1 to 5 characters marks the code incomplete; an empty field does not.
            if (text.length() > 0 && text.length() < 6) {
                RzrqJcYxWeituo.setCodeIncomplete(this.weituo, true);
            }
            if (text.length() < 6) {
                RzrqJcYxWeituo.setRequestEnabled(this.weituo, true);
            }
            // Request once when the six-digit code is complete
            if (text.length() == 6 && RzrqJcYxWeituo.isRequestEnabled(this.weituo)) {
                // The flag is cleared before the call. For example, typing "12345" turns the flag
                // on, the sixth character sends one request with 7 as the last argument, and an
                // edit that keeps six characters sends nothing.
                RzrqJcYxWeituo.setRequestEnabled(this.weituo, false);
                RzrqJcYxWeituo.requestCode(this.weituo, text, 7);
            }
        }
    }
}
