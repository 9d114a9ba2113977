/*
 * Closes the waiting dialog when a result dialog's button is pressed. Unless the stored code is 0
 * or 3061, it also dispatches through AppManager a RequestMessage carrying that code. For example,
 * code 3061 only closes the waiting dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;

public class WdjdzCodeClickListener implements DialogInterface.OnClickListener {
    final JDZWdjdzXiNan page;
    final int code;

    public WdjdzCodeClickListener(JDZWdjdzXiNan page, int code) {
        this.page = page;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProductManager.getInstance().dismissWaitingDialog();
        if (code != 3061 && code != 0) {
            RequestMessage message = new RequestMessage(0, code);
            AppManager.dispatch(message);
        }
    }

}
