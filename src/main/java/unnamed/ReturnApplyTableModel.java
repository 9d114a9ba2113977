/*
 * Table model bound to a RzrqZrtYyjrReturnApply; it sets nothing beyond what BaseComponent's
 * constructor does.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrReturnApply;

public class ReturnApplyTableModel extends BaseComponent {

	final RzrqZrtYyjrReturnApply apply;

	public ReturnApplyTableModel(RzrqZrtYyjrReturnApply parent) {
		super(parent);
		apply = parent;
	}
}
