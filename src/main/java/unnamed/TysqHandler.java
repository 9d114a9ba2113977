/*
 * Hides the shared waiting dialog and forwards the result to the page, on the looper it was
 * created on. Code 0 shows the page's message and code 1 calls the page's data-loaded step. Any
 * other code does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.JDZTysqXinan;

public class TysqHandler extends Handler {
    final JDZTysqXinan page;

    public TysqHandler(JDZTysqXinan page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0: {
                ProductManager.getInstance().dismissWaitingDialog();
                page.showMessage();
                break;
            }
            case 1: {
                ProductManager.getInstance().dismissWaitingDialog();
                JDZTysqXinan.onDataLoaded(page);
            }
        }
    }
}
