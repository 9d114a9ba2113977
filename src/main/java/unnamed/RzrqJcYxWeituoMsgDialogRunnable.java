/*
 * Runnable that opens the RzrqJcYxWeituo screen's message dialog, passing 0 and the no_record
 * string resource.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoMsgDialogRunnable implements Runnable {
    final RzrqJcYxWeituo weituo;

    public RzrqJcYxWeituoMsgDialogRunnable(final RzrqJcYxWeituo weituo) {
        this.weituo = weituo;
    }

    public void run() {
        this.weituo.showMsgDialog(0, this.weituo.getResources().getString(R.string.no_record));
    }
}
