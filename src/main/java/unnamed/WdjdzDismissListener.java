/*
 * Dialog button handler that only closes the dialog it belongs to and takes no other action on the
 * page.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;

public class WdjdzDismissListener implements DialogInterface.OnClickListener {
    final JDZWdjdzXiNan page;

    public WdjdzDismissListener(JDZWdjdzXiNan page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
