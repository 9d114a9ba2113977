/*
 * Routes results for a RzrqZrtYyjrReturnApply to its static handlers: 2 fund data, 3 notice
 * result, 4 query result, and 5 a refresh with no payload. Each message's obj must be the type
 * cast here or a ClassCastException follows; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrReturnApply;

public class ReturnApplyHandler extends Handler {

	final RzrqZrtYyjrReturnApply apply;

	public ReturnApplyHandler(RzrqZrtYyjrReturnApply parent) {
		apply = parent;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 2:
			RzrqZrtYyjrReturnApply.handleFundData(apply, (FundDataMessage) message.obj);
			break;
		case 3:
			RzrqZrtYyjrReturnApply.handleNoticeResult(apply, (AppointNoticeResult) message.obj);
			break;
		case 4:
			RzrqZrtYyjrReturnApply.handleQueryResult(apply, (AppointQueryResult) message.obj);
			break;
		case 5:
			RzrqZrtYyjrReturnApply.handleRefresh(apply);
			break;
		}
	}
}
