/*
 * Runnable that shows a prompt dialog titled by the RzrqZxZjhq host. The positive button records
 * confirm result 1. The negative button unticks the confirm check box, and cancelling unticks it
 * too unless result 1 was already recorded. Each listener reaches the host through this task's
 * host field.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqCancelDialogTask implements Runnable {

    final RzrqZxZjhq host;

    public ZjhqCancelDialogTask(RzrqZxZjhq host) {
        this.host = host;
    }

    @Override
    public void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());

        builder.setTitle(RzrqZxZjhq.getDialogTitle(host));
        builder.setMessage(host.getContext().getResources().getString(R.string.dialog_message_prompt_cancel));

        builder.setPositiveButton(host.getContext().getResources().getString(R.string.dialog_ok), new ConfirmPositiveListener(this));

        builder.setNegativeButton(host.getContext().getResources().getString(R.string.dialog_ok_cancel), new ConfirmNegativeListener(this));

        builder.setOnCancelListener(new ConfirmCancelListener(this));

        builder.create().show();
    }
}
