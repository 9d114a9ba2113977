/*
 * Handler for a detail price table: a message with what == 1 makes it call refreshPrices on the
 * table, on this handler's thread. Any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.GGDetailPriceTable;

public class PriceTableHandler extends Handler {
    final GGDetailPriceTable table;

    public PriceTableHandler(GGDetailPriceTable detailPriceTable) {
        this.table = detailPriceTable;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.table.refreshPrices();
                return;
            default:
                return;
        }
    }
}
