/*
 * Handler for a FirstPageNaviBarQS that refreshes it on message what 0 and ignores all other
 * messages; refresh runs on the handler's looper thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.FirstPageNaviBarQS;

public class NaviBarQsHandler extends Handler {
    final FirstPageNaviBarQS naviBar;

    public NaviBarQsHandler(FirstPageNaviBarQS naviBarQS) {
        this.naviBar = naviBarQS;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                FirstPageNaviBarQS.refresh(naviBar);
                break;
        }
    }

}
