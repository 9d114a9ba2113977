/*
 * Runnable that shows a single-choice dialog of mode items from RzrqZxZjhq. The host's current
 * mode index is preselected, and the host's listener handles the choice.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ModeChoiceDialogTask implements Runnable {

    final RzrqZxZjhq host;

    public ModeChoiceDialogTask(RzrqZxZjhq host) {
        this.host = host;
    }

    @Override
    public void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());

        builder.setSingleChoiceItems(RzrqZxZjhq.getModeChoiceItems(), RzrqZxZjhq.getModeChoiceIndex(host), RzrqZxZjhq.getModeChoiceListener(host));

        builder.show();
    }
}
