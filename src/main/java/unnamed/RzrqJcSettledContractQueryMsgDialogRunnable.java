/*
 * Runnable that opens the RzrqJcSettledContractQuery's message dialog, passing 0 as the first
 * argument and the no_record string resource as the text.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcSettledContractQuery;

public class RzrqJcSettledContractQueryMsgDialogRunnable implements Runnable {
    final RzrqJcSettledContractQuery query;

    public RzrqJcSettledContractQueryMsgDialogRunnable(final RzrqJcSettledContractQuery query) {
        this.query = query;
    }

    public void run() {
        this.query.showMsgDialog(0, this.query.getResources().getString(R.string.no_record));
    }
}
