/*
 * On any row touch, hides the soft keyboard through the adapter's controller when one is set;
 * returning false leaves the event to normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final StockSearchAdapter adapter;
	HideKeyboardTouchListener(StockSearchAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (adapter.listener != null) {
			adapter.listener.hideSoftKeyboard();
		}
		return false;
	}
}
