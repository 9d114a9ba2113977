/*
 * Routes messages for a RzrqJcSettledContractQuery. Message 5 carries a FundDataMessage for
 * handleTableReply, and message 6 carries an AppointNoticeResult for handleTextReply; other codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqJcSettledContractQuery;

public class RzrqJcSettledContractQueryHandler extends Handler {
    final RzrqJcSettledContractQuery query;

    public RzrqJcSettledContractQueryHandler(final RzrqJcSettledContractQuery query) {
        this.query = query;
    }

    public void handleMessage(final Message message) {
        switch (message.what) {
            case 5: {
                // No type check is made here, so senders must put a FundDataMessage in obj; any
                // other non-null type fails the cast.
                RzrqJcSettledContractQuery.handleTableReply(this.query, (FundDataMessage) message.obj);
                break;
            }
            case 6: {
                RzrqJcSettledContractQuery.handleTextReply(this.query, (AppointNoticeResult) message.obj);
                break;
            }
        }
    }
}
