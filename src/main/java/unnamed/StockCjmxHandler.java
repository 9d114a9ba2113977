/*
 * Handler that, on message 1, rebuilds the StockCJMX adapter from the owner's value and color
 * lists and scrolls to the last row. The lists are copied while holding the owner's lock, so the
 * adapter receives a snapshot that later locked edits cannot change. Every message, whether
 * handled here or not, then goes on to Handler's default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.StockCJMX;

import java.util.ArrayList;
import java.util.List;

public class StockCjmxHandler extends Handler {
    final StockCJMX owner;

    public StockCjmxHandler(StockCJMX owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                synchronized (StockCJMX.getLock(this.owner)) {
                    if ((StockCJMX.getAdapter(this.owner) != null) && (StockCJMX.getValueList(this.owner) != null) && (StockCJMX.getColorList(this.owner) != null)) {
                        List value = new ArrayList();
                        List color = new ArrayList();
                        value.addAll(StockCJMX.getValueList(this.owner));
                        color.addAll(StockCJMX.getColorList(this.owner));
                        StockCjmxAdapter.updateData(StockCJMX.getAdapter(this.owner), value , color);
                        List temp = StockCJMX.getAdapter(this.owner).getValues();
                        if (temp != null) {
                            // Selects the newest row; with an empty list this passes -1.
                            this.owner.setSelection(temp.size() - 1);
                        }
                    }
                    break;
                }
        }

        super.handleMessage(msg);
    }

}
