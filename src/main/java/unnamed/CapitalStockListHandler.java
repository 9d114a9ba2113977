/*
 * Handler for a stock list table with two message codes. Message 0 scrolls the surrounding scroll
 * view back to the top. Message 1 loads a TableDataHolder into the table's adapter. If GlobalState
 * asked for a scroll to the top, message 1 also queues message 0 through table.handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.CapitalStockListTable;
import com.evtanix.android.view.HXCapitalScrollView;

public class CapitalStockListHandler extends Handler {

	final CapitalStockListTable table;

	public CapitalStockListHandler(CapitalStockListTable table) {
		this.table = table;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0: {
			// scroll the enclosing HXCapitalScrollView back to the top
			View parent = (View) CapitalStockListTable.getTableView(table).getParent();
			// Only the exact nesting table, LinearLayout, LinearLayout, HXCapitalScrollView gets
			// scrolled; any other chain of parents leaves the view where it is.
			if ((parent != null) && ((parent instanceof LinearLayout))) {
				parent = (View) parent.getParent();
				if ((parent != null) && ((parent instanceof LinearLayout))) {
					parent = (View) parent.getParent();
					if ((parent == null) ||
							(!(parent instanceof HXCapitalScrollView))) {
						return;
					}
					((HXCapitalScrollView) parent).scrollTo(0, 0);
				}
			}
			break;
		}
		case 1: {
			Object localObject = message.obj;
			if (localObject != null) {
				TableDataHolder holder = (TableDataHolder) localObject;
				CapitalStockListTable.getAdapter(table).setData(holder);
				// The flag is cleared only once a non-empty result arrives, so an empty result
				// keeps the scroll request pending. Sending message 0 queues the scroll to run
				// after this message is handled, instead of scrolling here.
				if ((GlobalState.getInstance().needScrollTop)
						&& (holder != null)
						&& (holder.cells.length > 0)) {
					table.handler.sendEmptyMessage(0);
					GlobalState.getInstance().needScrollTop = false;
				}
			}
			break;
		}
		}
	}
}
