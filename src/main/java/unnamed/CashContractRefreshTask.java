/*
 * Runnable that passes a received data result to the owner's handleData, so that handling runs on
 * whichever thread this task is posted to.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashContractRefreshTask implements Runnable
{
    final JhlcCashContractMaintain owner;
    final DataStruct result;
    
    public CashContractRefreshTask(final JhlcCashContractMaintain owner, final DataStruct result) {
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public void run() {
        JhlcCashContractMaintain.handleData(this.owner, this.result);
    }
}
