/*
 * Works with CapitalDataManager in both directions: request asks the manager for the query string
 * matching queryType and sends it under this object's registry id, and receive gives each reply
 * back to the manager tagged with that same queryType. A null query string sends nothing, except
 * that for type 1 the owner's notifyGotoChicangShouye is called instead.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

/**
 * Sends one of five queries chosen by queryType 0 to 4 and unregisters after the first reply, or
 * for a detail query (2) after the replies of both its days.
 */
public class CapitalQueryRequest implements ComponentRequestable {
    final MyTradeCaptial owner;
    
    int queryType;
    /**
     * Counts replies for type 2 only; it starts at 0.
     */
    private int replies;

    public CapitalQueryRequest(MyTradeCaptial mtc, int type) {
        this.owner = mtc;
        this.queryType = -1;
        this.queryType = type;
    }

    @Override
    public void receive(DataStruct data) {
        CapitalDataManager.getInstance().handleQueryData(data, this.queryType);
        // For type 2 the pre-increment makes the first reply give 1 and keep the registration and
        // the second give 2 and unregister; other types short-circuit and never touch the counter.
        if (this.queryType != 2 || ++this.replies == 2) {
            ComponentRegistry.unregister(this);
        }
    }

    @Override
    public void request() {
        String url = null;
        try {
            switch (this.queryType) {
                case 0:
                    url = CapitalDataManager.getInstance().getBalanceQuery();
                    break;
                case 1:
                    url = CapitalDataManager.getInstance().getHoldingQuery();
                    break;
                case 2:
                    url = CapitalDataManager.getInstance().getDetailQuery(false);
                    break;
                case 3:
                    url = CapitalDataManager.getInstance().getSummaryQuery();
                    break;
                case 4:
                    url = CapitalDataManager.getInstance().getExtraQuery();
                    break;
            }
            if (url != null) {
                int requestId = ComponentRegistry.getInstanceId(this);
                if (this.queryType == 0) {
                    AppManager.sendRequest(2254, 1310, requestId, url, true, false);
                } else if (this.queryType == 3) {
                    AppManager.sendRequest(2254, 1310, requestId, url, true, false);
                } else if (this.queryType == 2) {
                    // The flag is raised before sending, and the second query from
                    // getDetailQuery(true) goes out under the same instance id, so both replies
                    // come back to receive.
                    CapitalDataManager.getInstance().detailPending = true;
                    AppManager.sendRequest(2254, 1310, requestId, url, true, false);
                    String previousUrl = CapitalDataManager.getInstance().getDetailQuery(true);
                    if (previousUrl != null) {
                        AppManager.sendRequest(2254, 1310, requestId, previousUrl, true, false);
                    }
                } else if (this.queryType == 4) {
                    if (url != null) {
                        AppManager.sendRequest(2254, 1310, requestId, url, true, false);
                    }
                } else {
                    // Reached only by type 1, the one type sent with the four-argument form.
                    AppManager.sendRequest(2254, 1310, requestId, url);
                }
            } else if (this.queryType == 1) {
                this.owner.notifyGotoChicangShouye();
            }
        } catch (NetworkException e) {
            e.printStackTrace();
        }
    }
}
