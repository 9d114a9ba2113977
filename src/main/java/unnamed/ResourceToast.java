/*
 * Shows the request_failed string through ToastMaker with arguments 4000 and 1, the same call
 * GfdbHandler makes for its failure message.
 */
package unnamed;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

public class ResourceToast implements Runnable {
    final XinSBYXDCX owner;

    public ResourceToast(XinSBYXDCX owner) {
        this.owner = owner;
    }

    public void run() {
        ToastMaker.makeText(this.owner.getContext(), this.owner.getContext()
                .getResources().getString(R.string.request_failed), 4000, 1)
                .show();
    }
}
