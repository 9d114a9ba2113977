/*
 * When a dialog is dismissed, this sends request 2682, with argument 2, through the AppManager
 * runtime. It does nothing else, and it never uses the host.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldDismissReporter implements DialogInterface.OnDismissListener {

    final RzrqZxSecuritySold host;

    public SoldDismissReporter(RzrqZxSecuritySold host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppManager.getRuntime().request(2682, 2);
    }
}
