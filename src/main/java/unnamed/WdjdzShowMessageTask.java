/*
 * When run, shows the text currently in JDZWdjdzXiNan.message in a dialog on the page, passing
 * false.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;

public class WdjdzShowMessageTask implements Runnable {
    final JDZWdjdzXiNan page;

    public WdjdzShowMessageTask(JDZWdjdzXiNan page) {
        this.page = page;
    }

    public void run() {
        page.showMsgDialog(JDZWdjdzXiNan.message, false);
    }
}
