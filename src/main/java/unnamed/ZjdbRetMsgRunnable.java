/*
 * Shows the owner's return-message dialog, using the title and message held on the zjZjdb when it
 * runs.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjZjdb;

public class ZjdbRetMsgRunnable implements Runnable {
    final zjZjdb owner;

    public ZjdbRetMsgRunnable(zjZjdb owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.showRetMsgDialog(zjZjdb.getRetTitle(this.owner),
                zjZjdb.getRetMessage(this.owner));
    }
}
