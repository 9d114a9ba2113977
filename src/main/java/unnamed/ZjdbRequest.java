/*
 * A BaseRequest whose request() sends an AppManager call with no payload, keyed by the zjZjdb
 * instance id.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjZjdb;

public class ZjdbRequest extends BaseRequest {
    final zjZjdb owner;

    public ZjdbRequest(zjZjdb owner) {
        this.owner = owner;
    }

    public void request() {
        AppManager.sendRequest(3064, 20519, zjZjdb.instanceIdOf(this.owner), null);
    }
}
