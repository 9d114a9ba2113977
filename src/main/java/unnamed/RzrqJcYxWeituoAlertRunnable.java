/*
 * Runnable that builds and shows an alert for a RzrqJcYxWeituo screen, with one confirm button
 * whose listener closes it.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoAlertRunnable implements Runnable {
    final RzrqJcYxWeituo weituo;

    public RzrqJcYxWeituoAlertRunnable(final RzrqJcYxWeituo weituo) {
        this.weituo = weituo;
    }

    public void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.weituo.getContext());
        // Title and message are read from the screen when run executes, not when the runnable is
        // created, so the latest values are shown.
        builder.setTitle(RzrqJcYxWeituo.getAlertTitle(this.weituo));
        builder.setMessage(RzrqJcYxWeituo.getAlertMessage(this.weituo));
        builder.setPositiveButton(this.weituo.getContext().getResources().getString(R.string.confirm), new RzrqJcYxWeituoAlertOkListener(this));
        builder.create().show();
    }
}
