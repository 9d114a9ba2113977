/*
 * Table model for a RzrqZrtYyjrListQuery: the page id is fixed at 4445, and the column ids and
 * names are taken from the query at construction.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

public class ListQueryTableModel extends BaseComponent {

	final RzrqZrtYyjrListQuery query;

	public ListQueryTableModel(RzrqZrtYyjrListQuery parent) {
		super(parent);
		query = parent;
		pageId = 4445;
		columnIds = RzrqZrtYyjrListQuery.getColumnIds(parent);
		columnNames = RzrqZrtYyjrListQuery.getColumnNames(parent);
	}
}
