/*
 * Handles a Tysq dialog's confirm button. It closes the dialog, then dispatches through AppManager
 * a RequestMessage built from 0 and 5011.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZTysqXinan;

public class TysqConfirmListener implements DialogInterface.OnClickListener {
    final JDZTysqXinan page;

    public TysqConfirmListener(JDZTysqXinan tysqXinan) {
        this.page = tysqXinan;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RequestMessage message = new RequestMessage(0, 5011);
        AppManager.dispatch(message);
    }
}
