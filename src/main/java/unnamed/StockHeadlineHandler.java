/*
 * Handler that forwards message 0 with an AppointNoticeResult payload to
 * StockHeadline.handleNoticeResult. Other codes, and message 0 with a null or different payload,
 * are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.StockHeadline;

public class StockHeadlineHandler extends Handler {
    final StockHeadline headline;

    public StockHeadlineHandler(StockHeadline headline) {
        this.headline = headline;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!(msg.obj instanceof AppointNoticeResult))
                    break;
                StockHeadline.handleNoticeResult(this.headline, (AppointNoticeResult) msg.obj);
                break;
            default:
                break;
        }
    }
}
