/*
 * Runnable that shows the host's message dialog, passing first argument 0 and the query-failed
 * string resource.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqErrorMsgTask implements Runnable {

    final RzrqZxZjhq host;

    public ZjhqErrorMsgTask(RzrqZxZjhq host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.showMsgDialog(0, host.getResources().getString(R.string.easy_trade_query_data_failed));
    }
}
