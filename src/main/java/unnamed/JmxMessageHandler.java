/*
 * Handles KFSJJmx results by message code: code 7 passes table data to the owner, code 8 passes a
 * notice result, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.kfsjj.KFSJJmx;

public class JmxMessageHandler extends Handler {

    public JmxMessageHandler(KFSJJmx kfsjjmx) {
        owner = kfsjjmx;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 7:
                // A code 7 message whose object is null or is not a FundDataMessage is dropped.
                if (message.obj instanceof FundDataMessage)
                    KFSJJmx.handleTableData(owner, (FundDataMessage) message.obj);
                break;

            case 8:
                // Unlike code 7, the object is cast with no type check. A null object reaches the
                // owner as null, and any other type throws ClassCastException.
                KFSJJmx.handleNoticeResult(owner, (AppointNoticeResult) message.obj);
                break;

            default:
                break;
        }
    }

    final KFSJJmx owner;
}
