/*
 * Sends the prepared query under frame 2211, page 1, tagged with the page's registered instance id
 * so the reply is routed back to it.
 */
package unnamed;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * Sends a stock's warning conditions (the query account=&stockcode=&stockname=&arr0=&pushwarning=
 * &smswarning=) to the server (2211/1); its text answer comes back to the page.
 */
public class StockPostTask {

    final PrewraningAddCondition page;

    public StockPostTask(PrewraningAddCondition page) {
        this.page = page;
    }

    public void submit(String query) {
        try {
            // Both the id lookup and the send can throw NetworkException; it is logged, and the
            // request is dropped without telling the user.
            AppManager.sendRequest(2211, 1, ComponentRegistry.getInstanceId(page), query);
        } catch (NetworkException e) {
            Logger.error("StockPostTask", e.toString());
        }
    }
}
