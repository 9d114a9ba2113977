/*
 * Shows the owner's return-message dialog, using the title and message held on the zjGfdb when it
 * runs.
 */
package unnamed;

import com.evtanix.android.weituo.component.zjGfdb;

public class RetMsgDialogRunnable implements Runnable {
    final zjGfdb owner;

    public RetMsgDialogRunnable(zjGfdb owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.showRetMsgDialog(zjGfdb.getRetTitle(this.owner), zjGfdb.getRetMessage(this.owner));
    }
}
