/*
 * Runnable that installs a column header on a RzrqJcYxWeituo screen's list. It sets the header's
 * model and values with the screen's column ids, attaches it, and refreshes the adapter.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoHeaderUpdater implements Runnable {
    final RzrqJcYxWeituo weituo;
    final RzrqJcYxWeituoPane model;
    final String[] values;

    public RzrqJcYxWeituoHeaderUpdater(final RzrqJcYxWeituo weituo, final RzrqJcYxWeituoPane model, final String[] values) {
        this.weituo = weituo;
        this.model = model;
        this.values = values;
    }

    public void run() {
        this.weituo.header.setModel(this.model);
        this.weituo.header.setValues(this.values, RzrqJcYxWeituo.getColumnIds(this.weituo));
        this.weituo.listview.setListHeader(this.weituo.header);
        // Skips the refresh while no adapter has been built yet.
        if (this.weituo.simpleListAdapter != null) {
            this.weituo.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
