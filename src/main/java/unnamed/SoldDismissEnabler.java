/*
 * When a dialog is dismissed, this makes the host's confirm button clickable again if the button
 * exists. It then sends request 2604, with argument 1, through the AppManager runtime.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldDismissEnabler implements DialogInterface.OnDismissListener {

    final RzrqZxSecuritySold host;

    public SoldDismissEnabler(RzrqZxSecuritySold host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        if (RzrqZxSecuritySold.getConfirmButton(host) != null)
            RzrqZxSecuritySold.getConfirmButton(host).setClickable(true);

        AppManager.getRuntime().request(2604, 1);
    }
}
