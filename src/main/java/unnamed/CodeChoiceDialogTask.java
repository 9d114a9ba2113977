/*
 * Runnable that shows a single-choice dialog for a RzrqZxZjhq host. The items, the preselected
 * index and the click listener all come from RzrqZxZjhq, so the dialog keeps no selection state of
 * its own.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class CodeChoiceDialogTask implements Runnable {

    final RzrqZxZjhq host;

    public CodeChoiceDialogTask(RzrqZxZjhq host) {
        this.host = host;
    }

    @Override
    public void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());

        builder.setSingleChoiceItems(RzrqZxZjhq.getCodeChoiceItems(), RzrqZxZjhq.getCodeChoiceIndex(host), RzrqZxZjhq.getCodeChoiceListener(host));

        builder.show();
    }
}
