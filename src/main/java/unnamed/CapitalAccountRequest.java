/*
 * Fetches account data once: request sends message 2605/1808 with an empty payload under this
 * object's registry id, and receive hands the reply to CapitalDataManager before unregistering
 * this object.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class CapitalAccountRequest implements ComponentRequestable {
    final MyTradeCaptial owner;

    public CapitalAccountRequest(MyTradeCaptial mtc) {
        this.owner = mtc;
    }

    @Override
    public void receive(DataStruct data) {
        CapitalDataManager.getInstance().handleAccountData(data);
        ComponentRegistry.unregister(this);
    }

    @Override
    public void request() {
        try {
            AppManager.sendRequest(2605, 1808, ComponentRegistry.getInstanceId(this), "");
        } catch (NetworkException e) {
            e.printStackTrace();
        }
    }
}
