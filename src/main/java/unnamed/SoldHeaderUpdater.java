/*
 * Runnable that installs a SoldHeaderModel and its values on the RzrqZxSecuritySold host's header,
 * with column ids taken from the host, and then attaches that header to the host's list view.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldHeaderUpdater implements Runnable {

    final RzrqZxSecuritySold host;
    final SoldHeaderModel model;
    final String[] values;

    public SoldHeaderUpdater(RzrqZxSecuritySold host, SoldHeaderModel model, String[] values) {
        this.host = host;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {

        host.header.setModel(model);
        host.header.setValues(values, RzrqZxSecuritySold.getColumnIds(host));
        host.listview.setListHeader(host.header);

        // The adapter may not exist yet; in that case only the header is updated.
        if (host.simpleListAdapter != null)
            host.simpleListAdapter.notifyDataSetChanged();
    }
}
