/*
 * Sends the status query from CapitalDataManager as message 2254/1310 under this object's registry
 * id and passes every reply to handleStatusData. A null query sends nothing; any exception is
 * printed and swallowed, and receive never unregisters this object.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class CapitalStatusRequest implements ComponentRequestable {
    final MyTradeCaptial owner;

    public CapitalStatusRequest(MyTradeCaptial mtc) {
        this.owner = mtc;
    }

    @Override
    public void receive(DataStruct data) {
        CapitalDataManager.getInstance().handleStatusData(data);
    }

    @Override
    public void request() {
        try {
            String url = CapitalDataManager.getInstance().getStatusQuery();
            if (url != null && url != null) {
                AppManager.sendRequest(2254, 1310, ComponentRegistry.getInstanceId(this), url);
            }
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
