/*
 * Handles a tap on a pre-warning list row: it records the tapped stock and position on the
 * CheckPreWarningListView, then passes the row to its onItemSelected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.component.CheckPreWarningListView;

/**
 * 预警列表ITEM的点击监听器
 */
public class PreWarningItemClickListener implements AdapterView.OnItemClickListener {
	final CheckPreWarningListView list;

	/**
	 * 构造函数
	 * 
	 * @param listView
	 *            预警列表
	 */
	public PreWarningItemClickListener(CheckPreWarningListView listView) {
		this.list = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List type 1 reads from the primary adapter and type 3 from the secondary. Any other type
		// leaves object null, so name and code keep their previous values, while the position is
		// still set and onItemSelected still runs.
		Object object = null;
		if (CheckPreWarningListView.getListType(this.list) == 1) {
			object = CheckPreWarningListView.getPrimaryAdapter(this.list).getItem(position);
		} else if (CheckPreWarningListView.getListType(this.list) == 3) {
			object = CheckPreWarningListView.getSecondaryAdapter(this.list).getItem(position);
		}
		if (object instanceof StockItem) {
			StockItem stock = (StockItem) object;
			CheckPreWarningListView.setStockName(this.list, stock.getName());
			CheckPreWarningListView.setStockCode(this.list, stock.getCode());

		}

		CheckPreWarningListView.setSelectedPosition(this.list, position);
		CheckPreWarningListView.onItemSelected(this.list, view,
				CheckPreWarningListView.getClickAction(this.list));
	}

}
