/*
 * Watches the host's price input and undoes any edit that leaves a leading dot or a second dot.
 * beforeTextChanged records the cursor and the text just before each change. afterTextChanged
 * scans the new text; when the text breaks a rule, it writes the recorded text back, restores the
 * cursor and shows a toast naming the rule. Text the watcher writes back itself is skipped, not
 * checked again.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class DecimalInputWatcher implements TextWatcher {

    final RzrqZxSecuritySold host;
    /**
     * Text last written back by this watcher; afterTextChanged skips text equal to it. It starts
     * as null, so the first change is always checked.
     */
    private String lastValid;
    /**
     * Text as it stood just before the latest change, taken in beforeTextChanged.
     */
    private String pendingText;
    private int selectionStart;

    public DecimalInputWatcher(RzrqZxSecuritySold host) {
        this.host = host;
        this.lastValid = null;
        this.pendingText = null;
    }

    @Override
    public void onTextChanged(CharSequence text, int indexStart, int replacementLength, int indexEnd) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int indexStart, int replacementLength, int indexEnd) {
        // The cursor is read before the edit lands, because afterTextChanged only sees the text
        // after the edit.
        selectionStart = RzrqZxSecuritySold.getPriceInput(host).getSelectionStart();
        pendingText = text.toString();
    }

    @Override
    public void afterTextChanged(Editable text) {

        String s = text.toString();
        StringBuffer messageSb = new StringBuffer();

        if (s != null && !s.equals(lastValid)) {

            boolean invalid = false;

            // A leading dot or more than one dot restores the previous text
            for (int i = 0, dotCount = 0; i < s.length(); i++) {

                char c = s.charAt(i);

                if (c == '.') {

                    // A dot at index 0, as in ".5", fails at once, before dotCount counts it.
                    if (i == 0) {
                        invalid = true;
                        messageSb.append(host.getResources().getString(R.string.wtfs_toast_decimal_beginning_dot));
                        break;
                    }

                    dotCount++;
                }

                // This runs after every character, so "1.2.3" fails at index 3, where the second
                // dot raises dotCount to 2.
                if (dotCount > 1) {
                    invalid = true;
                    messageSb.append(host.getResources().getString(R.string.wtfs_toast_decimal_dot_limit));
                    break;
                }
            }

            if (invalid) {

                // lastValid is set before setText, so the nested change event that setText raises
                // matches it and is skipped.
                lastValid = pendingText;

                RzrqZxSecuritySold.getPriceInput(host).setText(lastValid);

                Editable ed = RzrqZxSecuritySold.getPriceInput(host).getText();

                // The cursor fix, the redraw and the toast happen only when the field returns an
                // Editable.
                if (ed != null) {

                    // Puts the cursor back where it was before the edit, never past the end: "1.2"
                    // with the cursor at 3, a dot typed there, is restored with the cursor at 3.
                    int position = Math.min(selectionStart, ed.toString().length());

                    Selection.setSelection(ed, position);

                    RzrqZxSecuritySold.getPriceInput(host).invalidate();
                    ToastMaker.makeText(host.getContext(), messageSb.toString(), 4000, 0).show();
                }
            }
        }
    }
}
