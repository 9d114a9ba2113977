/*
 * Sends the sync query from CapitalDataManager as message 2254/1310. For each reply, the manager
 * handles it and the current time in milliseconds is then saved, as a decimal string, as the sync
 * time for the host context. A null query sends nothing; exceptions are printed and swallowed.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

import java.util.Date;

public class CapitalSyncRequest implements ComponentRequestable {
    final MyTradeCaptial owner;

    public CapitalSyncRequest(MyTradeCaptial mtc) {
        this.owner = mtc;
    }

    @Override
    public void receive(DataStruct data) {
        CapitalDataManager.getInstance().handleSyncData(data);
        CapitalDataManager.getInstance().saveSyncTime(MyTradeCaptial.getHostContext(this.owner), "" + new Date().getTime());
    }

    @Override
    public void request() {
        try {
            String url = CapitalDataManager.getInstance().getSyncQuery();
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
