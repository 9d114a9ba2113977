/*
 * Receives messages from the join task and shows their text in a dialog on the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.JDZWyjrDzxysXiNan;

/**
 * The join page's answers on its thread: what 0 shows the text of a failure, what 1 the text of
 * a join, which offers to go back.
 */
public class StatusHandler extends Handler {

    final JDZWyjrDzxysXiNan page;

    public StatusHandler(JDZWyjrDzxysXiNan page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1 uses the one-argument dialog; every other value, 0 included, uses the
        // two-argument form with false.
        if (msg.what == 1) {
            page.showMsgDialog((String) msg.obj);
        } else {
            page.showMsgDialog((String) msg.obj, false);
        }
    }
}
