/*
 * Handler bound to the Looper of the thread that constructs it, through the no-argument Handler
 * constructor. It turns a posted message into an app request dispatched through AppManager.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class FundAccountMessageHandler extends Handler {

    public FundAccountMessageHandler(KFSJJkh kfsjjkh) {
        owner = kfsjjkh;
    }

    /**
     * Only what 1 is handled. Its obj is wrapped as event data type 5 in request 3067 and
     * executed. Other codes are ignored.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                RequestMessage requestMessage = new RequestMessage(0, 3067);
                requestMessage.setParam(new EventData(5, message.obj));
                AppManager.dispatch(requestMessage);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Set by the constructor; handleMessage never reads it.
     */
    final KFSJJkh owner;
}
