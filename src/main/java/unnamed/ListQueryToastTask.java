/*
 * Runnable that, when run, shows a request_failed toast through ToastMaker in the query's context.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

public class ListQueryToastTask implements Runnable {

	final RzrqZrtYyjrListQuery query;

	public ListQueryToastTask(RzrqZrtYyjrListQuery parent) {
		query = parent;
	}

	@Override
	public void run() {
		ToastMaker.makeText(query.getContext(),
				query.getContext().getResources()
						.getString(R.string.request_failed), 4000, 1)
				.show();
	}
}
