/*
 * Runnable that installs a header model and its values on the RzrqZxTcChicang host's header, with
 * column ids taken from the host, and then attaches that header to the host's list view.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxTcChicang;

public class ChicangRefresher implements Runnable {

    final RzrqZxTcChicang host;
    final ChicangHeaderModel model;
    final String[] values;

    public ChicangRefresher(RzrqZxTcChicang host, ChicangHeaderModel model, String[] values) {
        this.host = host;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {

        host.header.setModel(model);
        host.header.setValues(values, RzrqZxTcChicang.getColumnIds(host));
        host.listview.setListHeader(host.header);

        // The adapter may not exist yet; in that case only the header is updated.
        if (host.simpleListAdapter != null)
            host.simpleListAdapter.notifyDataSetChanged();
    }
}
