/*
 * Refreshes the list query's header and list from a table model and column titles given at
 * construction.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

public class ListQueryUpdateRunnable implements Runnable {
	final String[] columns;
	final ListQueryTableModel model;
	final RzrqZrtYyjrListQuery query;

	public ListQueryUpdateRunnable(RzrqZrtYyjrListQuery query, ListQueryTableModel model, String[] columns) {
		this.query = query;
		this.model = model;
		this.columns = columns;
	}

	public void run() {
		// The model goes on the header before its values, which pair these titles with the query's
		// column ids.
		query.header.setModel(model);
		query.header.setValues(this.columns, RzrqZrtYyjrListQuery.getColumnIds(this.query));
		query.listview.setListHeader(this.query
				.header);
		// A null adapter is skipped, so the header is still set when no rows are bound yet.
		if (query.simpleListAdapter != null) {
			query.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
