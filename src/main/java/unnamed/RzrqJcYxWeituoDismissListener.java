/*
 * Dialog button listener for a RzrqJcYxWeituo screen that dismisses the dialog whichever button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoDismissListener implements DialogInterface.OnClickListener {
    final RzrqJcYxWeituo weituo;

    public RzrqJcYxWeituoDismissListener(final RzrqJcYxWeituo weituo) {
        this.weituo = weituo;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
