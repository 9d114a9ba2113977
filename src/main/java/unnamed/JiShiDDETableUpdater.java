/*
 * Hands new data to the table's adapter and tells it to redraw; nothing happens while the table
 * has no adapter.
 */
package unnamed;

import com.evtanix.android.component.JiShiDDETable;

public class JiShiDDETableUpdater implements Runnable {
	final JiShiDDETable table;
	final JiShiDDETableData data;
	
	public JiShiDDETableUpdater(JiShiDDETable table, JiShiDDETableData data) {
		this.table = table;
		this.data = data;
	}

	public void run() {
		if (JiShiDDETable.getAdapter(table) != null) {
			JiShiDDETable.getAdapter(table).setData(data);
			JiShiDDETable.getAdapter(table).notifyDataSetChanged();
		}
	}
}
