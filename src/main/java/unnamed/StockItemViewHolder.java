/*
 * Caches one search row's text views and add button, so a recycled row skips repeated findViewById
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class StockItemViewHolder {
	TextView codeView,nameView,pinyinView,headerView;
	ImageView addButton;
	final StockSearchAdapter adapter;
	StockItemViewHolder(StockSearchAdapter adapter){
		this.adapter = adapter;
	}
}
