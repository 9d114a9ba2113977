/*
 * Runnable that shows the host's message dialog, passing first argument 0 and the query-failed
 * string resource.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldErrorMsgTask implements Runnable {

    final RzrqZxSecuritySold host;

    public SoldErrorMsgTask(RzrqZxSecuritySold host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.showMsgDialog(0, host.getResources().getString(R.string.easy_trade_query_data_failed));
    }
}
