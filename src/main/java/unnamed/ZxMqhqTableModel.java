/*
 * Table model bound to a RzrqZxMqhq, adding nothing to what BaseComponent's constructor sets.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqTableModel extends BaseComponent {

	final RzrqZxMqhq mqhq;

	public ZxMqhqTableModel(RzrqZxMqhq parent) {
		super(parent);
		mqhq = parent;
	}
}
