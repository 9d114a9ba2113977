/*
 * Adds the code held in the clicked view's tag through adapter.showWarning, then shows the added
 * icon and removes the click listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

class AddSelfStockClickListener implements View.OnClickListener {
	final StockSearchAdapter adapter;
	AddSelfStockClickListener(StockSearchAdapter adapter){
		this.adapter = adapter;
	}

		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				adapter.showWarning((String) v.getTag());
				if (v instanceof ImageView) {
					ImageView addButton = (ImageView) v;
					addButton.setImageDrawable(adapter.addedIcon);
					// With the listener cleared, a second tap cannot add the same code again until
					// getView rebinds the row.
					addButton.setOnClickListener(null);
				}
			}
	}
}
