/*
 * Runnable that installs a ZjhqHeaderModel and its values on the RzrqZxZjhq host's header, with
 * column ids taken from the host, and then attaches that header to the host's list view.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqHeaderUpdater implements Runnable {

    final RzrqZxZjhq host;
    final ZjhqHeaderModel model;
    final String[] values;

    public ZjhqHeaderUpdater(RzrqZxZjhq host, ZjhqHeaderModel model, String[] values) {
        this.host = host;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {

        host.header.setModel(model);
        host.header.setValues(values, RzrqZxZjhq.getColumnIds(host));
        host.listview.setListHeader(host.header);

        // The adapter may not exist yet; in that case only the header is updated.
        if (host.simpleListAdapter != null)
            host.simpleListAdapter.notifyDataSetChanged();
    }
}
