/*
 * Runnable that tells the query's list adapter its data changed. It does nothing while
 * simpleListAdapter is null, so posting it before the adapter exists does no harm.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcSettledContractQuery;

public class RzrqJcSettledContractQueryRefreshRunnable implements Runnable {
    final RzrqJcSettledContractQuery query;

    public RzrqJcSettledContractQueryRefreshRunnable(final RzrqJcSettledContractQuery query) {
        this.query = query;
    }

    public void run() {
        if (this.query.simpleListAdapter != null) {
            this.query.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
