/*
 * When a dialog is dismissed, this sends a request for the frame id that RzrqZxSecuritySold
 * reports, with argument 0, through the AppManager runtime.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldRefreshDismissListener implements DialogInterface.OnDismissListener {

    final RzrqZxSecuritySold host;

    public SoldRefreshDismissListener(RzrqZxSecuritySold host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppManager.getRuntime().request(RzrqZxSecuritySold.getFrameId(), 0);
    }
}
