/*
 * Watches the code field of an hbJJjjsh screen and queries with the typed code whenever the text
 * is exactly six characters. In onTextChanged, any other length blanks the shown product name.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class CodeInputWatcher implements TextWatcher
{
    final hbJJjjsh owner;
    
    public CodeInputWatcher(final hbJJjjsh owner) {
        this.owner = owner;
    }
    
    // Sends the query as soon as a six-character code has been entered.
    public void afterTextChanged(final Editable s) {
        // A null Editable is checked for first, and in that case nothing is sent.
        if (hbJJjjsh.getCodeInput(this.owner).getText() != null) {
            final String text = hbJJjjsh.getCodeInput(this.owner).getText().toString();
            if (text.length() == 6) {
                // The request body holds one control, id 2102, whose value is the typed text. For
                // "123456" the last line reads ctrlvalue_0=123456.
                final String requestContent = "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + text;
                hbJJjjsh.prepareCodeQuery(this.owner);
                AppManager.sendRequest(2679, 20405, hbJJjjsh.getInstanceId(this.owner), requestContent);
            }
        }
    }
    
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }
    
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (hbJJjjsh.getCodeInput(this.owner).getText() != null) {
            final String text = hbJJjjsh.getCodeInput(this.owner).getText().toString();
            // This is the same test as in afterTextChanged. An edit that leaves six characters
            // reaches both callbacks, and each one sends the request.
            if (text.length() == 6) {
                final String requestContent = "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + text;
                hbJJjjsh.prepareCodeQuery(this.owner);
                AppManager.sendRequest(2679, 20405, hbJJjjsh.getInstanceId(this.owner), requestContent);
            }
            else {
                // Any other length, including an emptied field, clears the product name.
                hbJJjjsh.getProductNameView(this.owner).setText((CharSequence)"");
            }
        }
    }
}
