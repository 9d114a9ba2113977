/*
 * Handler that keeps a GGPriceButtonBarWeiTuo reference but has an empty handleMessage, so any
 * message delivered to it has no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.GGPriceButtonBarWeiTuo;

public class WeiTuoButtonBarHandler extends Handler {
    final GGPriceButtonBarWeiTuo bar;

    public WeiTuoButtonBarHandler(GGPriceButtonBarWeiTuo priceButtonBarWeiTuo) {
        this.bar = priceButtonBarWeiTuo;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
    }
}
