/*
 * Cancel-button handler that only closes the dialog it was built with. A null dialog makes the
 * click do nothing, and the RzrqJcTyzq screen is never called.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqJcTyzq;

public class RzrqJcTyzqDismissClickListener implements View.OnClickListener {
    final RzrqJcTyzq tyzq;
    final Dialog dialog;

    public RzrqJcTyzqDismissClickListener(final RzrqJcTyzq tyzq, final Dialog dialog) {
        this.tyzq = tyzq;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
