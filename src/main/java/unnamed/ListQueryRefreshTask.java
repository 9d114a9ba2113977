/*
 * Runnable that refreshes the query's list by notifying its adapter; while the adapter is still
 * null, running it does nothing.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

public class ListQueryRefreshTask implements Runnable {

	final RzrqZrtYyjrListQuery query;

	public ListQueryRefreshTask(RzrqZrtYyjrListQuery parent) {
		query = parent;
	}

	@Override
	public void run() {
		if (query.simpleListAdapter != null) {
			query.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
