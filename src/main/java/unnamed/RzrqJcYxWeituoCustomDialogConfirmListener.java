/*
 * Confirm button listener for the custom dialog. It sends request 20393 with the screen's frame
 * and instance ids and empty text, posts message 8 to the screen's handler, and then dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

class RzrqJcYxWeituoCustomDialogConfirmListener implements View.OnClickListener {
    final RzrqJcYxWeituoCustomDialogRunnable owner;
    final Dialog dialog;

    RzrqJcYxWeituoCustomDialogConfirmListener(final RzrqJcYxWeituoCustomDialogRunnable owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        AppManager.sendRequest(RzrqJcYxWeituo.getFrameId(this.owner.weituo), 20393, RzrqJcYxWeituo.getInstanceId(this.owner.weituo), "");
        RzrqJcYxWeituo.getMessageHandler(this.owner.weituo).sendEmptyMessage(8);
        this.dialog.dismiss();
    }
}
