/*
 * Runnable that, when run, shows the component's message dialog with type 0 and the no_record
 * string.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrReturnApply;

public class ReturnApplyMsgTask implements Runnable {

	final RzrqZrtYyjrReturnApply apply;

	public ReturnApplyMsgTask(RzrqZrtYyjrReturnApply parent) {
		apply = parent;
	}

	@Override
	public void run() {
		apply.showMsgDialog(0, apply.getResources()
				.getString(R.string.no_record));
	}
}
