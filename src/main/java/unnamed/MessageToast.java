/*
 * Shows the owner's tip message, read from XinSBYXDCX.getTipMessage at run time, as a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

public class MessageToast implements Runnable {
    final XinSBYXDCX owner;

    public MessageToast(XinSBYXDCX owner) {
        this.owner = owner;
    }

    public void run() {
        Toast.makeText(this.owner.getContext(), XinSBYXDCX.getTipMessage(this.owner), Toast.LENGTH_LONG).show();
    }
}
