/*
 * Requests a quote for stockCode as message 2250/1307. When a FundDataMessage reply arrives, it
 * hands that reply to CapitalDataManager and cancels the owner's refreshFuture, the repeating task
 * that QuoteRefreshTask schedules; other reply types are ignored.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class CapitalStockRequest implements ComponentRequestable {
    final MyTradeCaptial owner;
    
    /**
     * Callers set this before request; the empty default makes request send nothing.
     */
    public String stockCode;

    public CapitalStockRequest(MyTradeCaptial mtc) {
        this.owner = mtc;
        this.stockCode = "";
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            CapitalDataManager.getInstance().handleQuoteData(data);
            TimerUtils.cancel(this.owner.refreshFuture, true);
        }
    }

    @Override
    public void request() {
        if (!"".equals(this.stockCode)) {
            try {
                AppManager.sendRequest(2250, 1307, ComponentRegistry.getInstanceId(this), this.stockCode, true, false);
            } catch (NetworkException e) {
                e.printStackTrace();
            }
        }
    }
}
