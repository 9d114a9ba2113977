/*
 * Dialog button handler that only hides ProductManager's shared waiting dialog; it does not itself
 * dismiss the dialog that was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;

public class WdjdzCancelListener implements DialogInterface.OnClickListener {
    final JDZWdjdzXiNan page;

    public WdjdzCancelListener(JDZWdjdzXiNan page) {
        this.page = page;
    }

    public void onClick(DialogInterface dialog, int which) {
        ProductManager.getInstance().dismissWaitingDialog();
    }
}
