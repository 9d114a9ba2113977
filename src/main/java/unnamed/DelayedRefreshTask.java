/*
 * Runnable posted by ZjdbMessageHandler after message 7 resets the form. It sends request
 * 3064/20515 for the host, then runs the source request, then the target request.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjZjdb;

class DelayedRefreshTask implements Runnable {

	final ZjdbMessageHandler handler;

	DelayedRefreshTask(ZjdbMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppManager.sendRequest(3064, 20515,
				zjZjdb.getInstanceId(handler.host), null);
		zjZjdb.getSourceRequest(handler.host).request();
		zjZjdb.getTargetRequest(handler.host).request();
	}
}
