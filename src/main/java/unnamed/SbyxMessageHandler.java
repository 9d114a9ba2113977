/*
 * Handles the intent order page's code messages, whose obj must be a String. Case 2 leaves the
 * switch: it hides the popup, drops the page's focus, fills the code input and requests the list,
 * always with the arguments 0 and 20, as case 1 does.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

public class SbyxMessageHandler extends Handler {
    final XinSBYXDCX owner;

    public SbyxMessageHandler(XinSBYXDCX owner) {
        this.owner = owner;
    }

    /**
     * What 1 hides the popup and requests the list for message.obj. What 2 also puts that text
     * into the code input first. Any other code is ignored.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 1:
                XinSBYXDCX.setPopupVisible(this.owner, false, null);
                XinSBYXDCX.requestList(this.owner, (String) message.obj, 0, 20);
                return;
            // Falls through to the code after the switch.
            case 2:
        }
        XinSBYXDCX.setPopupVisible(this.owner, false, null);
        this.owner.clearFocus();
        // The input may be null, so the text is set only when the input exists; the list is
        // requested either way.
        if (XinSBYXDCX.getCodeInput(this.owner) != null) {
            // Set before setText, because setText fires the input's text watchers.
            XinSBYXDCX.setEditing(this.owner, true);
            XinSBYXDCX.getCodeInput(this.owner).setText((String) message.obj);
        }
        XinSBYXDCX.requestList(this.owner, (String) message.obj, 0, 20);
    }
}
