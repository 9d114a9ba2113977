/*
 * Runnable that sets the header's model and values, keyed by RzrqZxMqhq's header ids. It then
 * attaches the header to the list view and refreshes the adapter when one is present.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqHeaderTask implements Runnable {

	final RzrqZxMqhq mqhq;
	final ZxMqhqTableModel model;
	final String[] values;

	public ZxMqhqHeaderTask(RzrqZxMqhq parent, ZxMqhqTableModel model, String[] values) {
		mqhq = parent;
		this.model = model;
		this.values = values;
	}

	@Override
	public void run() {
		mqhq.header.setModel(model);
		mqhq.header.setValues(values, RzrqZxMqhq.getHeaderIds(mqhq));
		mqhq.listview.setListHeader(mqhq.header);
		if (mqhq.simpleListAdapter != null) {
			mqhq.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
