/*
 * Bound to the looper of the thread that constructs it, because no looper is passed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

/**
 * The upgrade page's answers on its thread: its status message shows; after an upgrade (what 1)
 * the levels show again.
 */
public class LevelHandler extends Handler {

    final JDZWysjXiNan page;

    public LevelHandler(JDZWysjXiNan page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // The status message shows for every message, before the refresh that only what 1 adds.
        page.showMsgDialog(JDZWysjXiNan.statusMessage, false);
        if (msg.what == 1) {
            page.refresh();
        }
    }
}
