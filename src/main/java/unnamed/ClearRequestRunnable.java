/*
 * Posted by GfdbHandler after it clears the fields; sends an AppManager request with no payload,
 * keyed by the instance id of the handler's zjGfdb owner.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjGfdb;

class ClearRequestRunnable implements Runnable {
    final GfdbHandler parent;

    ClearRequestRunnable(GfdbHandler parent) {
        this.parent = parent;
    }

    public void run() {
        AppManager.sendRequest(3065, 20518, zjGfdb.instanceIdOf(this.parent.owner), null);
    }
}
