/*
 * Runs the adapter's UI work on this handler's thread: message 1 opens the function menu, 2 and 4
 * show their String payload as a toast when toasts are enabled, and 5 refreshes the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class StockSearchAdapterHandler extends Handler {
	final StockSearchAdapter adapter;
    
    StockSearchAdapterHandler(StockSearchAdapter stockAdapter){
    	adapter = stockAdapter;
    }

	@Override
	public void handleMessage(Message msg) {
		String toast;
		switch (msg.what) {
		case 1:
			adapter.showFunctionMenu();
			break;
		case 4://自选股已经存在
		case 2:
			if (adapter.toastEnabled) {
				// A payload that is not a String becomes null toast text.
				toast = msg.obj instanceof String ? (String)msg.obj : null ;
				adapter.showToast(toast);
			}
			break;
		case 5://自选股变更
			adapter.notifyDataSetChanged();
			break;
		}
	}
}
