/*
 * Runnable that shows a dialog with the host's title, the host's message and a single OK button.
 * Its ConfirmOkListener only dismisses the dialog. No cancel listener is set, so cancelling just
 * closes it.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqConfirmDialogTask implements Runnable {
    final RzrqZxZjhq host;

    public ZjhqConfirmDialogTask(RzrqZxZjhq host) {
        this.host = host;
    }

    @Override
    public void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());

        builder.setTitle(RzrqZxZjhq.getDialogTitle(host));
        builder.setMessage(RzrqZxZjhq.getDialogMessage(host));

        builder.setPositiveButton(host.getContext().getResources().getString(R.string.dialog_ok), new ConfirmOkListener(this));

        builder.create().show();
    }
}
