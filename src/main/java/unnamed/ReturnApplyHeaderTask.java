/*
 * Runnable that gives the list header of a RzrqZrtYyjrReturnApply its table model and values,
 * keyed by the component's header ids. It then attaches the header to the list view and refreshes
 * the adapter when one exists.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrReturnApply;

public class ReturnApplyHeaderTask implements Runnable {

	final RzrqZrtYyjrReturnApply apply;
	final ReturnApplyTableModel model;
	final String[] values;

	public ReturnApplyHeaderTask(RzrqZrtYyjrReturnApply parent, ReturnApplyTableModel model, String[] values) {
		apply = parent;
		this.model = model;
		this.values = values;
	}

	@Override
	public void run() {
		apply.header.setModel(model);
		apply.header.setValues(values, RzrqZrtYyjrReturnApply.getHeaderIds(apply));
		apply.listview.setListHeader(apply.header);
		if (apply.simpleListAdapter != null) {
			apply.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
