/*
 * Runnable that passes a data result to JhlcProductCheDan.handleData for the owner, so that step
 * runs on whichever thread this task is posted to.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcProductCheDan;

public class ProductRefreshTask implements Runnable
{
    final JhlcProductCheDan owner;
    final DataStruct result;
    
    public ProductRefreshTask(final JhlcProductCheDan owner, final DataStruct result) {
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public void run() {
        JhlcProductCheDan.handleData(this.owner, this.result);
    }
}
