/*
 * Handles KFSJJlswt results by message code. Code 1 passes table data to the owner, code 2 shows a
 * request_failed toast, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlswt;

public class SwtMessageHandler extends Handler {

    public SwtMessageHandler(KFSJJlswt kfsjjlswt) {
        owner = kfsjjlswt;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // A code 1 message whose object is null or is not a FundDataMessage is dropped
                // without notice.
                if (message.obj instanceof FundDataMessage)
                    KFSJJlswt.handleTableData(owner, (FundDataMessage) message.obj);
                break;

            case 2:
                String s = owner.getContext().getResources()
                        .getString(R.string.request_failed);
                // ToastMaker gets a duration argument of 4000 and a final argument of 1.
                ToastMaker.makeText(owner.getContext(), s, 4000, 1).show();
                break;

            default:
                break;
        }
    }

    final KFSJJlswt owner;
}
