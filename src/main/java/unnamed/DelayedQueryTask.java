/*
 * Runnable that ZjdbMessageHandler posts for message 8. It sends request 3064/20521 with the
 * host's instance id, the same call QueryRequest makes.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjZjdb;

class DelayedQueryTask implements Runnable {

	final ZjdbMessageHandler handler;

	DelayedQueryTask(ZjdbMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppManager.sendRequest(3064, 20521,
				zjZjdb.getInstanceId(handler.host), null);
	}
}
