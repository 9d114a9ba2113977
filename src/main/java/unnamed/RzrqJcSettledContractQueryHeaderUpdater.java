/*
 * Runnable that installs a column header on a RzrqJcSettledContractQuery's list. It gives the
 * header a model and values matched with the query's column ids, attaches it to the list view, and
 * then refreshes the adapter.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcSettledContractQuery;

public class RzrqJcSettledContractQueryHeaderUpdater implements Runnable {
    final RzrqJcSettledContractQuery query;
    final RzrqJcSettledContractQueryPane model;
    final String[] values;

    public RzrqJcSettledContractQueryHeaderUpdater(final RzrqJcSettledContractQuery query, final RzrqJcSettledContractQueryPane model, final String[] values) {
        this.query = query;
        this.model = model;
        this.values = values;
    }

    public void run() {
        // The header is filled before it is attached, so the list view gets it fully set up.
        this.query.header.setModel(this.model);
        this.query.header.setValues(this.values, RzrqJcSettledContractQuery.getColumnIds(this.query));
        this.query.listview.setListHeader(this.query.header);
        // The adapter may not exist yet, and in that case the refresh is skipped.
        if (this.query.simpleListAdapter != null) {
            this.query.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
