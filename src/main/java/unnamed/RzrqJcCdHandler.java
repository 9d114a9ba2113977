/*
 * Handles messages posted for a RzrqJcCd screen on this handler's thread. Message 1 hands a
 * FundDataMessage to RzrqJcCd.handleTableReply, message 3 shows the request_failed toast, and any
 * other code does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqJcCd;

public class RzrqJcCdHandler extends Handler {
    final RzrqJcCd host;

    public RzrqJcCdHandler(final RzrqJcCd host) {
        this.host = host;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Other payload types are skipped before the cast, so a wrong object on message 1
                // is dropped.
                if (msg.obj instanceof FundDataMessage) {
                    RzrqJcCd.handleTableReply(host, (FundDataMessage) msg.obj);
                }
                break;
            }
            // Both branches of this case end without acting, so an AppointNoticeResult is dropped
            // like any other payload.
            case 2: {
                if (msg.obj instanceof AppointNoticeResult) {
                    return;
                }
                break;
            }
            case 3: {
                ToastMaker.makeText(host.getContext(), host.getContext().getResources().getString(R.string.request_failed), 4000, 1).show();
                break;
            }
        }
    }
}
