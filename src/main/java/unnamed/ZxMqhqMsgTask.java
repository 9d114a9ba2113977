/*
 * Runnable that, when run, shows the message dialog with type 0 and the no_record string.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqMsgTask implements Runnable {

	final RzrqZxMqhq mqhq;

	public ZxMqhqMsgTask(RzrqZxMqhq parent) {
		mqhq = parent;
	}

	@Override
	public void run() {
		mqhq.showMsgDialog(0,
				mqhq.getResources().getString(
						R.string.no_record));
	}
}
