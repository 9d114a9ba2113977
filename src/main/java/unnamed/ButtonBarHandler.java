/*
 * Keeps a price button bar reference for a Handler whose handleMessage is empty, so any message
 * sent here has no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.GGPriceButtonBar;

public class ButtonBarHandler extends Handler {
    final GGPriceButtonBar bar;

    public ButtonBarHandler(GGPriceButtonBar priceButtonBar) {
        this.bar = priceButtonBar;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
    }
}
