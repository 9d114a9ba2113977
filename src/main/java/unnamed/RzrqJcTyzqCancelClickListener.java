package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqJcTyzq;

public class RzrqJcTyzqCancelClickListener implements View.OnClickListener {
    final RzrqJcTyzq tyzq;
    final Dialog dialog;

    public RzrqJcTyzqCancelClickListener(final RzrqJcTyzq tyzq, final Dialog dialog) {
        this.tyzq = tyzq;
        this.dialog = dialog;
    }

    /**
     * Only dismisses the dialog. With a null dialog the click does nothing.
     */
    public void onClick(final View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
