/*
 * Posted by GfdbHandler on message code 8; sends the payload reqctrl=2028 through AppManager,
 * keyed by the zjGfdb owner's instance id.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjGfdb;

class ReqCtrlRunnable implements Runnable {
    final GfdbHandler parent;

    ReqCtrlRunnable(GfdbHandler parent) {
        this.parent = parent;
    }

    public void run() {
        StringBuilder builder = new StringBuilder();
        builder.append("reqctrl=").append(2028);
        AppManager.sendRequest(3065, 2021, zjGfdb.instanceIdOf(this.parent.owner), builder.toString());
    }
}
