/*
 * Pairs a filter grid with its group index and view id for FilterDialog.
 */
package unnamed;

import com.evtanix.android.view.ExpandAllGridView;

class FilterGridHolder {

	final FilterDialog outer;

	ExpandAllGridView grid;

	int index;

	int id;

	FilterGridHolder(final FilterDialog outer) {
		this.outer = outer;
	}
}
