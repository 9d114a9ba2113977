/*
 * Confirm-button handler for a RzrqJcTyzq dialog. It sends the screen's request text through
 * AppManager.sendRequest with the fixed ids 3152 and 20397 and the screen's instance id, then
 * dismisses the dialog if one was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqJcTyzq;

public class RzrqJcTyzqConfirmClickListener implements View.OnClickListener {
    final RzrqJcTyzq tyzq;
    final Dialog dialog;

    public RzrqJcTyzqConfirmClickListener(final RzrqJcTyzq tyzq, final Dialog dialog) {
        this.tyzq = tyzq;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        AppManager.sendRequest(3152, 20397, RzrqJcTyzq.getInstanceId(this.tyzq), this.tyzq.getRequestText());
        // The request goes out even when no dialog was given.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
