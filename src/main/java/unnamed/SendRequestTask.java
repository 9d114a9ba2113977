/*
 * Runnable that dispatches request message (0, 2252), the same one CapitalResetListener sends; the
 * owner is not read.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class SendRequestTask implements Runnable {
    final MyTradeCaptial owner;

    public SendRequestTask(MyTradeCaptial mtc) {
        this.owner = mtc;
    }

    @Override
    public void run() {
        AppManager.dispatch(new RequestMessage(0, 2252));
    }
}
