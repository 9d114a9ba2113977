/*
 * When run, shows the text from JDZTysqXinan.getMessage in a dialog on the page, passing false.
 */
package unnamed;

import com.evtanix.android.component.xinan.JDZTysqXinan;

public class TysqShowMessageTask implements Runnable {
    final JDZTysqXinan page;

    public TysqShowMessageTask(JDZTysqXinan page) {
        this.page = page;
    }

    public void run() {
        page.showMsgDialog(JDZTysqXinan.getMessage(), false);
    }
}
