/*
 * BaseRequest whose request() sends 3064/20521 for the host, the same call DelayedQueryTask makes.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjZjdb;

public class QueryRequest extends BaseRequest {
	final zjZjdb host;

	public QueryRequest(zjZjdb host) {
		this.host = host;
	}

	@Override
	public void request() {
		AppManager.sendRequest(3064, 20521,
				zjZjdb.getInstanceId(host), null);
	}

}
