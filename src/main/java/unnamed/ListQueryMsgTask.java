/*
 * Runnable that, when run, shows the query's message dialog with type 0 and the no_record string.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

public class ListQueryMsgTask implements Runnable {

	final RzrqZrtYyjrListQuery query;

	public ListQueryMsgTask(RzrqZrtYyjrListQuery parent) {
		query = parent;
	}

	@Override
	public void run() {
		query.showMsgDialog(0, query.getResources()
				.getString(R.string.no_record));
	}
}
