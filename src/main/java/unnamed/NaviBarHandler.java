/*
 * Handler for a FirstPageNaviBar that refreshes the bar on message what 0 and ignores all other
 * messages; refresh runs on the handler's looper thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.FirstPageNaviBar;

//第一页导航条
public class NaviBarHandler extends Handler {
    final FirstPageNaviBar bar;

    public NaviBarHandler(FirstPageNaviBar firstPageNaviBar) {
        this.bar = firstPageNaviBar;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                FirstPageNaviBar.refresh(bar);
                break;
        }
    }

}
