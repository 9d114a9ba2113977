/*
 * Routes results for a RzrqZrtYyjrListQuery to its static handlers: what 5 carries a
 * FundDataMessage and what 6 an AppointNoticeResult; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

public class ListQueryHandler extends Handler {

	final RzrqZrtYyjrListQuery query;

	public ListQueryHandler(RzrqZrtYyjrListQuery parent) {
		query = parent;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 5:
			RzrqZrtYyjrListQuery.handleFundData(query, (FundDataMessage) message.obj);
			break;
		case 6:
			RzrqZrtYyjrListQuery.handleNoticeResult(query, (AppointNoticeResult) message.obj);
			break;
		}
	}

}
