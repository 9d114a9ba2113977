/*
 * Dialog button listener that dismisses the dialog whichever button was pressed. It keeps a
 * reference to the RzrqJcSettledContractQuery it was created for.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqJcSettledContractQuery;

public class RzrqJcSettledContractQueryDismissListener implements DialogInterface.OnClickListener {
    final RzrqJcSettledContractQuery query;

    public RzrqJcSettledContractQueryDismissListener(final RzrqJcSettledContractQuery query) {
        this.query = query;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
